/*
 * Runnable with two modes, chosen by the constructor used. With a SubtitleSubscriber and a track
 * list, it applies the first track as a local subtitle by label and type. With a
 * SubtitleListSubscriber and one track, it applies that track by label, URL and type.
 */
package com.google.android.exoplayer2.audio;

import com.telnono.ui.player.activities.SubtitleListSubscriber;
import com.telnono.ui.player.activities.SubtitleSubscriber;

import java.util.List;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with a subtitle: the unpacked first track, or the chosen track as it is. */
public class ApplySubtitle implements Runnable {
    private SubtitleSubscriber subscriber;
    private List<SubtitleTrack> tracks;
    private SubtitleListSubscriber listSubscriber;
    private SubtitleTrack track;

    public ApplySubtitle(SubtitleSubscriber subscriber, List<SubtitleTrack> tracks, int index) {
        this.subscriber = subscriber;
        this.tracks = tracks;
    }

    public ApplySubtitle(SubtitleListSubscriber listSubscriber, SubtitleTrack track, int index) {
        this.listSubscriber = listSubscriber;
        this.track = track;
    }

    @Override
    public void run() {
        // The mode is decided by which subscriber is set; the list-subscriber constructor leaves
        // subscriber null.
        if (subscriber != null) {
            // Only element 0 is used, so the list must hold at least one track.
            SubtitleApply.applyLocal(subscriber.mainPlayer, tracks.get(0).getLabel(), tracks.get(0).getType());
        } else {
            SubtitleApply.apply(listSubscriber.mainPlayer, track.getLabel(), track.getUrl(), track.getType());
        }
    }
}
