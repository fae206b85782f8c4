/*
 * Observes the stored playback record and positions the player when it arrives. The record must
 * match the current episode id in PlayerState and this device's id.
 */
package le;

import androidx.lifecycle.Observer;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import gc.PlaybackResult;
import ne.PlayerState;
import util.AppUtils;

/**
 * Seeks to the locally saved position of this episode when it was saved on this device; a
 * finished episode, or any other record, starts at 0.
 */
public class EpisodeResumeObserver implements Observer<PlaybackResult> {
    protected final EasyPlexMainPlayer player;

    public EpisodeResumeObserver(EasyPlexMainPlayer player, int index) {
        this.player = player;
    }

    @Override
    public void onChanged(PlaybackResult result) {
        // Example: a record of this episode from this device at 90000 ms, with a duration of
        // 1500000, seeks to 90000. A position equal to the duration restarts at 0.
        if (result != null && result.getMediaId() != null
                && result.getMediaId().equals(((PlayerState) player.getUiState()).getEpisodeId())
                && AppUtils.getDeviceId(player).equals(result.getDeviceId())
                && result.getPosition().intValue() != player.exoPlayer.getDuration()) {
            player.exoPlayer.seekTo(result.getPosition().intValue());
        } else {
            player.exoPlayer.seekTo(0);
        }
    }
}
