/*
 * A view click listener that dismisses the dialog it was built with, such as the update dialog's
 * close button.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

/** Closes its dialog. */
public final class UpdateCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    public UpdateCloseListener(Dialog dialog, int index) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
