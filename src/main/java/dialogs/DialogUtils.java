/*
 * Static helper that seeds LayoutParams with the dialog window's current attributes, so callers
 * can change a few fields; the dialog must already have a window.
 */
package dialogs;

import android.app.Dialog;
import android.view.WindowManager;

/** Dialog window helpers. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Starts the layout params from the dialog window's own attributes. */
    public static void applyLayout(Dialog dialog, WindowManager.LayoutParams layoutParams) {
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
    }
}
