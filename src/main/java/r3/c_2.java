package r3;

import com.telnono.ui.player.activities.StreamSubtitleSubscriber;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen subtitle. */
public class c_2 implements Runnable {
    private final StreamSubtitleSubscriber subscriber;
    private final SubtitleTrack track;

    public c_2(StreamSubtitleSubscriber subscriber, SubtitleTrack track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(subscriber.mainPlayer, track.getLabel(), track.getType());
    }
}
