/* Stand-in for Google Mobile Ads' native ad (not rebuilt): the app only releases it. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
