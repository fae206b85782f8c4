/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): initialize calls back at once;
 * nothing is ever loaded: every load reports "no fill" to its listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Answers before returning, with an empty status; the real SDK answers later, once it has
     * started.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /** Runs a load's answer later on the main thread, as the service does. */
    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
