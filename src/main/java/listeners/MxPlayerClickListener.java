/*
 * An external-player click listener that reuses VlcClickListener and only passes a different
 * package name.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;

import nc.VideoSource;
import xb.Movie;

/** Opens the stream in MX Player. */
public class MxPlayerClickListener extends VlcClickListener {
    public MxPlayerClickListener(Activity activity, String link, Movie movie, VideoSource video, Dialog dialog) {
        super(activity, link, dialog, "com.mxtech.videoplayer.ad");
    }
}
