package r3;

import com.telnono.ui.player.activities.StreamSubtitleSubscriber;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen track's subtitle, unpacked from its downloaded zip. */
public class AnimeUnzippedSubtitleTask implements Runnable {
    private final StreamSubtitleSubscriber subscriber;
    private final SubtitleTrack track;

    public AnimeUnzippedSubtitleTask(StreamSubtitleSubscriber subscriber, SubtitleTrack track) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(subscriber.mainPlayer, track.getLabel(), track.getType());
    }
}
