/*
 * Applies the single app theme, which takes effect only if it is called before the activity
 * inflates its views.
 */
package theme;

import android.app.Activity;

import info.lorsadex.yourhash.R;

/** Sets the app's theme on a screen before it is created. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void apply(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
