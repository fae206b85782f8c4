/*
 * Click handler for the unlock dialog: it dismisses the dialog first, then shows the
 * premium-required message on the given activity through DialogUtils.
 */
package ae;

import android.app.Dialog;
import android.view.View;

import android.app.Activity;

import of.DialogUtils;

/** Closes the unlock dialog and tells that the item needs a subscription. */
public class GoProClickListener implements View.OnClickListener {
    private final Activity player;
    private final Dialog dialog;

    public GoProClickListener(Activity player, Dialog dialog, int index) {
        this.player = player;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DialogUtils.showPremiumRequired(player);
    }
}
