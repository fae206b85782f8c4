/*
 * Seeds a layout params object with the current attributes of a dialog's window, so callers can
 * adjust them and apply them again.
 */
package ab;

import android.app.Dialog;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    /** Starts the layout from the dialog window's own attributes. */
    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams lp) {
        lp.copyFrom(dialog.getWindow().getAttributes());
    }
}
