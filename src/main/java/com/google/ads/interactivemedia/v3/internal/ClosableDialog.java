/*
 * Sets the close view to dismiss the dialog, shows the dialog, then applies the layout params to
 * its window.
 */
package com.google.ads.interactivemedia.v3.internal;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/** The app's dialog helper: a close button, then the dialog shown with its layout. */
public final class ClosableDialog {
    private ClosableDialog() {
    }

    public static void show(Dialog dialog, int index, View close, WindowManager.LayoutParams layoutParams) {
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // The params are applied after show(), once the dialog's window is displayed.
        dialog.getWindow().setAttributes(layoutParams);
    }
}
