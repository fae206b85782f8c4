/*
 * Applies the first subtitle in the list to the subscriber's main player, using its label, URL and
 * type; the list must not be empty when this runs, or get(0) throws.
 */
package i4;

import com.telnono.ui.player.activities.SubtitleListSubscriber;

import java.util.List;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the first subtitle of the list, when none is in the preferred language. */
public class EpisodeFirstSubtitleTask implements Runnable {
    private final SubtitleListSubscriber subscriber;
    private final List<SubtitleTrack> tracks;

    public EpisodeFirstSubtitleTask(SubtitleListSubscriber subscriber, List<SubtitleTrack> tracks) {
        this.subscriber = subscriber;
        this.tracks = tracks;
    }

    @Override
    public void run() {
        SubtitleApply.apply(subscriber.mainPlayer, tracks.get(0).getLabel(), tracks.get(0).getUrl(), tracks.get(0).getType());
    }
}
