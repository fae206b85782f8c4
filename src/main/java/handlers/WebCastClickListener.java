/*
 * Reuses VlcClickListener with a fixed target package in place of its own; the activity, link and
 * dialog are passed to it.
 */
package handlers;

import android.app.Activity;
import android.app.Dialog;

import listeners.VlcClickListener;
import nc.VideoSource;
import xb.Movie;

/** Opens the stream in Web Video Cast. */
public class WebCastClickListener extends VlcClickListener {
    public WebCastClickListener(Activity activity, String link, Movie movie, VideoSource video, Dialog dialog, int index) {
        super(activity, link, dialog, "com.instantbits.cast.webvideo");
    }
}
