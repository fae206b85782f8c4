package i2;

import com.telnono.ui.player.activities.SubtitleListSubscriber;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen subtitle. */
public class u_2 implements Runnable {
    private final SubtitleListSubscriber subscriber;
    private final SubtitleTrack track;

    public u_2(SubtitleListSubscriber subscriber, SubtitleTrack track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(subscriber.mainPlayer, track.getLabel(), track.getType());
    }
}
