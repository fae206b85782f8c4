/*
 * Each click loads a fresh rewarded ad and shows it over the player screen. Only earning the
 * reward closes the dialog and starts the episode at the given position, so an ad closed early
 * leaves the dialog open.
 */
package yc;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telnono.ui.player.activities.EasyPlexMainPlayer;

import ne.PlayerState;
import yb.AnimeDetailsResponse;

/** Shows a rewarded ad; once it is watched, the episode plays. */
public class WatchAdClickListener implements View.OnClickListener {
    /**
     * The activity serves as the ad context, the toast context and the episode player.
     */
    private final EasyPlexMainPlayer player;
    private final AnimeDetailsResponse response;
    private final int position;
    private final Dialog dialog;

    public WatchAdClickListener(EasyPlexMainPlayer player, AnimeDetailsResponse response, int position, Dialog dialog, int index) {
        this.player = player;
        this.response = response;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RewardedAd.load(player, null, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                ad.show(player, reward -> {
                    dialog.dismiss();
                    // Any media type other than "anime", null included, plays as a TV episode.
                    if ("anime".equals(((PlayerState) player.getUiState()).getMediaType())) {
                        player.playAnimeEpisode(response, position);
                    } else {
                        player.playTvEpisode(response, position);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // When the ad fails to load, the error text is shown as a toast and the dialog
                // stays open for another try.
                Toast.makeText(player, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
