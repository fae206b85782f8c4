/*
 * Observes the stored playback record for the current movie and seeks when it arrives. A profile
 * id of 0 makes ownership depend on the device id; any other id must equal the record's profile
 * id.
 */
package le;

import androidx.lifecycle.Observer;

import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import gc.PlaybackResult;
import ne.PlayerState;
import util.AppUtils;

/**
 * Seeks to the locally saved position of this movie: saved on this device, or for a profile, by
 * this profile. A finished movie, or any other record, starts at 0.
 */
public class ResumeObserver implements Observer<PlaybackResult> {
    private final EasyPlexMainPlayer player;

    public ResumeObserver(EasyPlexMainPlayer player, int index) {
        this.player = player;
    }

    @Override
    public void onChanged(PlaybackResult result) {
        Integer profileId = player.authManager.getUserData().getProfileId();
        boolean mine = result != null && result.getMediaId() != null
                && result.getMediaId().equals(((PlayerState) player.getUiState()).getMediaId())
                && (profileId == 0 ? AppUtils.getDeviceId(player).equals(result.getDeviceId())
                : profileId.equals(result.getProfileId()));
        // Example: profile 3, a record of this movie by profile 3 at 90000 ms, and a longer
        // duration seek to 90000. A record from profile 5 seeks to 0.
        player.exoPlayer.seekTo(mine && result.getPosition().intValue() != player.exoPlayer.getDuration()
                ? result.getPosition().intValue() : 0);
    }
}
