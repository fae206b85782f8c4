package i2;

import com.telnono.ui.player.activities.SubtitleListSubscriber;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen track's subtitle, unpacked from its downloaded zip. */
public class EpisodeUnzippedSubtitleTask implements Runnable {
    private final SubtitleListSubscriber subscriber;
    private final SubtitleTrack track;

    public EpisodeUnzippedSubtitleTask(SubtitleListSubscriber subscriber, SubtitleTrack track) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(subscriber.mainPlayer, track.getLabel(), track.getType());
    }
}
