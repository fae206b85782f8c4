/*
 * Load callback that keeps a loaded rewarded ad on the anime screen and clears the field on
 * failure, so activity.rewardedAd is null whenever the last load failed.
 */
package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.telnono.ui.animes.AnimeDetailsActivity;

/** Keeps the rewarded ad that loaded for the anime screen. */
public class RewardedReloadCallback extends RewardedAdLoadCallback {
    private final AnimeDetailsActivity activity;

    public RewardedReloadCallback(AnimeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.rewardedAd = null;
    }
}
