/*
 * Stand-in for Google Mobile Ads' rewarded ad (an ad service, not rebuilt): no ad ever loads.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(Object reward);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Fails before load returns, whereas the real SDK answers later.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show"));
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }

    public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
    }
}
