/* Stand-in for Google Mobile Ads (see MobileAds). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

/** Never loads: load reports "no fill" to the callback. */
public abstract class InterstitialAd {
    /**
     * The unit id and request are ignored here; the real load uses them.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.later(() -> callback.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError(3, "No fill.")));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
