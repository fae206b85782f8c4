/*
 * Stand-in for Google Mobile Ads' interstitial ad (an ad service, not rebuilt).
 */
package com.google.android.gms.ads.interstitial;

public class InterstitialAd {
}
