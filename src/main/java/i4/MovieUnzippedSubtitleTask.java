package i4;

import com.telnono.ui.player.activities.SubtitleSubscriber;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen track's subtitle, unpacked from its downloaded zip. */
public class MovieUnzippedSubtitleTask implements Runnable {
    private final SubtitleSubscriber subscriber;
    private final SubtitleTrack track;

    public MovieUnzippedSubtitleTask(SubtitleSubscriber subscriber, SubtitleTrack track) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(subscriber.mainPlayer, track.getLabel(), track.getType());
    }
}
