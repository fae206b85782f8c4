/*
 * Shows the player's one-message alert dialogs, premium required or no streams, in the app's
 * dialog theme.
 */
package of;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import info.lorsadex.yourhash.R;

/** The player's message dialogs. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showPremiumRequired(Activity activity) {
        show(activity, R.string.premium_required);
    }

    public static void showNoStreams(Activity activity) {
        show(activity, R.string.no_streams);
    }

    private static void show(Activity activity, int message) {
        // The OK button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
