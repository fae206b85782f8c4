/*
 * A view click listener that dismisses the dialog it was built with.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog. */
public final class CloseListener implements View.OnClickListener {
    private final Dialog dialog;

    public CloseListener(Dialog dialog, int index) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
