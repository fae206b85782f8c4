/*
 * A dialog button listener that opens AppConfig.url in whatever app handles ACTION_VIEW for it,
 * then finishes the activity.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import util.AppConfig;

/** The update dialog's update button: opens the remote config's link and leaves the screen. */
public class UpdateDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public UpdateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.url)));
        // The activity finishes right after the view intent is sent, so the user cannot go back to
        // the screen that asked for the update.
        activity.finish();
    }
}
