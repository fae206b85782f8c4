/*
 * Sets a solid ColorDrawable background on a dialog window and returns a new, default LayoutParams
 * for the caller to fill in. The params are not applied to the window here.
 */
package androidx.appcompat.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/** Dialog window helper. */
public final class DialogWindows {
    private DialogWindows() {
    }

    /** Gives the window a plain background of the colour and returns fresh layout params. */
    public static WindowManager.LayoutParams prepare(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        return new WindowManager.LayoutParams();
    }
}
