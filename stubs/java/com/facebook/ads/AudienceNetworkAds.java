/*
 * Stand-in for Facebook Audience Network 6.x (an ad service, not rebuilt): initialize does
 * nothing and no ad ever loads; a load reports "no fill" to its listener on the main thread.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
