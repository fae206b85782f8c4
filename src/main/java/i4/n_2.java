package i4;

import com.telnono.ui.player.activities.SubtitleSubscriber;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen subtitle. */
public class n_2 implements Runnable {
    private final SubtitleSubscriber subscriber;
    private final SubtitleTrack track;

    public n_2(SubtitleSubscriber subscriber, SubtitleTrack track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(subscriber.mainPlayer, track.getLabel(), track.getType());
    }
}
