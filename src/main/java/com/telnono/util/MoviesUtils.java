package com.telnono.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens a stream in an external player: VLC, MX Player or Web Video Cast; nothing when it is not installed. */
public final class MoviesUtils {
    private MoviesUtils() {
    }

    public static void openVlc(Context context, Uri uri) {
        open(context, uri, "org.videolan.vlc");
    }

    public static void openMxplayer(Context context, Uri uri) {
        open(context, uri, "com.mxtech.videoplayer.ad");
    }

    public static void openCast(Context context, Uri uri) {
        open(context, uri, "com.instantbits.cast.webvideo");
    }

    public static void open(Context context, Uri uri, String packageName) {
        try {
            // setPackage limits resolution to that one app, so no chooser appears even when other
            // players could handle the Uri.
            context.startActivity(new Intent(Intent.ACTION_VIEW).setPackage(packageName).setDataAndType(uri, "video/*"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
