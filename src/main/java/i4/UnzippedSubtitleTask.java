/*
 * Passes the track's label and type to SubtitleApply.applyLocal on the given player; no URL is
 * passed, so the local file must already be in place.
 */
package i4;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import le.SubtitleApply;
import subtitles.SubtitleTrack;

/** Plays on with the chosen track's subtitle, unpacked from its downloaded zip. */
public class UnzippedSubtitleTask implements Runnable {
    private final EasyPlexMainPlayer player;
    private final SubtitleTrack track;

    public UnzippedSubtitleTask(EasyPlexMainPlayer player, SubtitleTrack track) {
        this.player = player;
        this.track = track;
    }

    @Override
    public void run() {
        SubtitleApply.applyLocal(player, track.getLabel(), track.getType());
    }
}
