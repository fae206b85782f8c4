/* Stand-in for the StartApp SDK (see StartAppSDK). */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner that stays empty: once attached to a window it tells its listener it got no ad. */
public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Activity activity) {
        this(activity, null);
    }

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
    }
}
