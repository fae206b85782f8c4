package utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

/** Small helpers shared by the screens. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Hides the system bars, at once or after the delay. */
    public static void toggleSystemUi(Activity activity, boolean immediate, int delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> hideSystemBars(activity), immediate ? 0 : delayMs);
    }

    public static void hideSystemBars(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setSystemBarsTransparent(Activity activity, boolean transparent, int color) {
        Window window = activity.getWindow();
        if (transparent) {
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }

    /** A server URL goes through the app's server setting; a local file stays as it is. */
    public static Uri resolveUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) ? Uri.parse(core.AppService.resolve(uri.toString())) : uri;
    }
}
