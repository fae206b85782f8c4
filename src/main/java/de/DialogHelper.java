/*
 * Holds a dialog that callers assign; hide() does nothing when it is unset or already hidden.
 */
package de;

import android.app.Dialog;

/** The dialog the player shows over an episode switch. */
public class DialogHelper {
    public Dialog dialog;

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
