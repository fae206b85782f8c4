/*
 * A dialog button listener that finishes the activity it was given, whichever button index is
 * passed.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/** The update dialog's exit button. */
public class ExitClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
