/*
 * Static helpers that screens call directly: window and system-bar styling, toasts, network and
 * device queries, and launching the player. The player launch packs a movie and one of its video
 * sources into a MediaIntentBuilder extra, and playGated decides whether a tap plays, offers an ad
 * or shows the premium dialog. The only state kept is the notification counter and the last Back
 * press time.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Locale;

/**
 * The screens' shared helpers: window styles, messages, network state.
 */
public final class AppUtils {
    /**
     * Starts at 1 and is only incremented, so the first id handed out is 2. The atomic increment
     * keeps ids distinct across threads, and past Integer.MAX_VALUE it wraps to negative values.
     */
    private static final java.util.concurrent.atomic.AtomicInteger notificationIds = new java.util.concurrent.atomic.AtomicInteger(1);
    /** When Back was last pressed on the home tab. */
    public static long lastBackPressTime;

    private AppUtils() {
    }

    public static boolean isRtlLocale(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Shows a server message, when there is one. */
    public static void showMessage(String message, Activity activity) {
        // Null and empty messages are dropped, so callers can pass a server field straight
        // through.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /** Draws the system bars' backgrounds, the navigation bar in black. */
    public static void configureWindow(Activity activity) {
        // The flag must be set for the window to draw the bar colour at all; without it the next
        // line has no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setNavigationBarColor(Color.BLACK);
    }

    /** Lays the screen under a transparent status bar, with the given system UI flags. */
    public static void applyWindowStyle(Activity activity, boolean transparent, int flags) {
        if (transparent) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // The layout flags are added to the caller's, and the result replaces the decor view's
            // flags entirely rather than merging with the current ones.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /** Keeps the view's content below the status bar. */
    public static void applyStatusBarInsets(Activity activity, View view) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            // Only the top padding changes. The insets are returned unconsumed, so child views
            // still receive them.
            v.setPadding(v.getPaddingLeft(), insets.getSystemWindowInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        // When there is no active network the capabilities are null, and that counts as not being
        // on Wi-Fi.
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Hides the system bars, at once or after the delay. */
    public static void toggleSystemUi(Activity activity, boolean immediate, int delayMs) {
        // Even when immediate is true, the hide is posted with a delay of 0, so it runs after the
        // current main-thread work and not inside this call. With delayMs 3000 it runs three
        // seconds later.
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSystemBars(activity), immediate ? 0 : delayMs);
    }

    public static void hideSystemBars(Activity activity) {
        // Sticky immersive mode lets a swipe reveal the bars briefly, after which they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setSystemBarsTransparent(Activity activity, boolean transparent, int color) {
        Window window = activity.getWindow();
        // With transparent false nothing changes. Otherwise both bars take the given colour, which
        // need not be transparent.
        if (transparent) {
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /** A server URL goes through the app's server setting; a local file stays as it is. */
    public static Uri resolveUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // Only http and https pass through AppService.resolve. A file or content scheme, or a null
        // scheme, returns the same Uri object.
        return "http".equals(scheme) || "https".equals(scheme) ? Uri.parse(core.AppService.resolve(uri.toString())) : uri;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, which becomes 14 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Plays a movie's stream in the app's player (type "0"). */
    public static void startPlayer(Activity activity, xb.Movie movie, String link, String quality, String subtitle, nc.VideoSource video) {
        activity.startActivity(playerIntent(activity, movie, link, quality, subtitle, video));
    }

    /** The intent that opens the app's player on a movie's stream (type "0"). */
    public static android.content.Intent playerIntent(Context context, xb.Movie movie, String link, String quality, String subtitle, nc.VideoSource video) {
        // The arguments are positional, so their order must match create's. The movie id fills the
        // first two slots, and the slots not used here are null or 0. Both movie and video are
        // dereferenced, so neither may be null.
        gc.MediaIntentBuilder request = gc.MediaIntentBuilder.create(movie.getId(), movie.getId(), quality, "0", movie.getTitle(), link,
                movie.getPosterPath(), subtitle, null, null, null, null, null, null, null, null, movie.getPremium(), video.getLinkType(),
                null, movie.getExternalId(), movie.getBackdropPath(), 0, 0, movie.getGenre(), null, movie.getVoteAverage(),
                video.getStreamKey(), video.getStreamType(), video.getStreamFlag());
        // The player reads the request under "easyplex_media_key". The movie also travels whole,
        // serialized through its Gson-based Parcelable.
        return new android.content.Intent(context, com.telnono.ui.player.activities.EasyPlexMainPlayer.class)
                .putExtra("easyplex_media_key", request).putExtra("movie", movie);
    }

    /** Logs what is about to play. */
    public static void logPlayback(Activity activity, xb.Movie movie, String url, String quality, String audioLanguage, nc.VideoSource video) {
        // The tag is the calling screen's class name, and the values fill the format in order:
        // title, quality, language, then url.
        logging.Logger.tag(activity.getClass().getSimpleName()).d("Playing %s (%s, %s): %s", movie.getTitle(), quality, audioLanguage, url);
    }

    /** Screen mode 1 keeps the screen on while the screen shows. */
    public static void applyScreenMode(int mode, Activity activity) {
        if (mode == 1) {
            // Any other mode leaves the window alone, and this method never clears the flag, so it
            // lasts for the window's life.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Starts the ads service for the screen's banner, interstitial and rewarded units. */
    public static void configureAds(Activity activity, String banner, String interstitial, String rewarded) {
        // The completion callback ignores the initialization status.
        com.google.android.gms.ads.MobileAds.initialize(activity, status -> { });
    }

    /** Shows the screen in the language the settings name, when they name one. */
    public static void applyLanguage(String language, Activity activity) {
        if (language != null && !language.isEmpty()) {
            android.content.res.Configuration configuration = activity.getResources().getConfiguration();
            // The locale is set on the activity's resources, so only strings loaded after this
            // call use it. A null or empty language keeps the current one.
            configuration.setLocale(new Locale(language));
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
    }

    /**
     * The premium and watch-ads gate, in the app's order: a premium item plays for a subscriber;
     * with watch-ads on, a free item offers the ad to a non-subscriber; a free item plays when
     * watch-ads is off or for a subscriber; anything else needs a subscription.
     */
    public static void playGated(Activity activity, int premium, Object user, int watchAds, Runnable play, Runnable watchAd) {
        // Only the subscriber values 1 and 0 are tested. Any other value plays only when both
        // premium and watch-ads are 0, and gets the dialog otherwise.
        int subscriber = android.support.v4.media.b_2.c(user);
        // Some worked cases. Premium 1 with subscriber 0 matches no branch and shows the dialog.
        // Premium 0, watch-ads 1 and subscriber 0 runs watchAd; the same with subscriber 1 skips
        // the ad and plays at the fourth branch. Premium 2 with watch-ads 1 and subscriber 0 still
        // offers the ad, because the second test is premium != 1.
        if (premium == 1 && subscriber == 1) {
            play.run();
        } else if (watchAds == 1 && premium != 1 && subscriber == 0) {
            watchAd.run();
        } else if (watchAds == 0 && premium == 0) {
            play.run();
        } else if (subscriber == 1 && premium == 0) {
            play.run();
        } else {
            of.DialogUtils.showPremiumRequired(activity);
        }
    }

    /** The subscription screen is not part of this build: it tells that the item needs a subscription. */
    public static void startBillingActivity(Activity activity) {
        of.DialogUtils.showPremiumRequired(activity);
    }

    /** A new id for a notification, so that it stands beside the others. */
    public static int generateNotificationId() {
        return notificationIds.incrementAndGet();
    }
}
