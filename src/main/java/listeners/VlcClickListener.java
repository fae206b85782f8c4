/*
 * A view click listener that hands a stream link to one external player app, chosen by package
 * name, then cancels its dialog. The public constructor sets its own default package. Subclasses
 * use the protected constructor to give another package.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import nc.VideoSource;
import xb.Movie;

/** Opens the stream in VLC; the other external players differ only in their package. */
public class VlcClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String link;
    private final Dialog dialog;
    private final String packageName;

    public VlcClickListener(Activity activity, String link, Movie movie, VideoSource video, Dialog dialog) {
        this(activity, link, dialog, "org.videolan.vlc");
    }

    /**
     * Subclasses call this one to choose the external player's package.
     */
    protected VlcClickListener(Activity activity, String link, Dialog dialog, String packageName) {
        this.activity = activity;
        this.link = link;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // MoviesUtils.open receives the parsed link and the package name. The dialog is cancelled
        // only after that call returns.
        com.telnono.util.MoviesUtils.open(activity, Uri.parse(link), packageName);
        dialog.cancel();
    }
}
