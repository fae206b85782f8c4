/*
 * Stand-in for the StartApp SDK 4.x (an ad service, not rebuilt): init does nothing, no ad is
 * ever received or displayed, and listeners are told so on the main thread.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
