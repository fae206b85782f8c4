/*
 * Loading starts in the constructor, and the callback shows the ad on the same activity as soon as
 * it arrives. A failed load only clears the field, and this class does not retry on its own.
 */
package info.lorsadex.yourhash;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an AdMob app-open ad when the home screen starts and shows it once it has loaded.
 */
public class AppOpenManager {
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    private final Activity activity;
    private AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        fetchAd();
    }

    public void fetchAd() {
        // Requests a portrait app-open ad. The callback runs later, so appOpenAd stays null until
        // a load succeeds.
        AppOpenAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        appOpenAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        appOpenAd = null;
                    }
                });
    }
}
