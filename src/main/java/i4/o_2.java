package i4;

import com.telnono.ui.player.activities.SubtitleListSubscriber;

import java.util.List;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen subtitle. */
public class o_2 implements Runnable {
    private final SubtitleListSubscriber subscriber;
    private final List<SubtitleTrack> track;

    public o_2(SubtitleListSubscriber subscriber, List<SubtitleTrack> track, int index) {
        this.subscriber = subscriber;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.apply(subscriber.mainPlayer, track.get(0).getLabel(), track.get(0).getUrl(), track.get(0).getType());
    }
}
