/*
 * Opens the update link in whatever app handles an ACTION_VIEW intent for it, reading the link
 * from AppConfig at click time rather than when the dialog is built.
 */
package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import util.AppConfig;

/**
 * The update dialog's button: opens the update link of the remote config, where the new version
 * is downloaded.
 */
public final class UpdateLinkListener implements View.OnClickListener {
    private final Activity activity;

    public UpdateLinkListener(Activity activity, TextView progressText, LinearLayout updateMessage,
                              LinearLayout linearProgress, LinearLayout downloadProgress, ProgressBar progressBar) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The link arrives with the remote config, and the dialog can already be showing before
        // then; until the link is set a click does nothing, which is why the test waits for it.
        if (AppConfig.updateUrl != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.updateUrl)));
        }
    }
}
