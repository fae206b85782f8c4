/*
 * Holds a process-wide flag and a short generic error toast. The flag is static, so it lasts until
 * the process ends, and the tests reset it before each run.
 */
package util;

import android.app.Activity;
import android.widget.Toast;

import info.lorsadex.yourhash.R;

/** Once-per-process dialog state and the generic error. */
public final class AlertState {
    /** Set once the custom message has been shown in this process. */
    public static boolean dialogShown;

    private AlertState() {
    }

    public static void showError(Activity activity) {
        Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_SHORT).show();
    }
}
