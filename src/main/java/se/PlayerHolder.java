/*
 * Keeps the player, its ad loader and views in public fields. resumePosition starts at
 * C.TIME_UNSET, meaning no position has been stored yet.
 */
package se;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

/** The player and the views the states use, with the position to resume at. */
public class PlayerHolder {
    public SimpleExoPlayer player;
    public Object adsLoader;
    public ViewGroup adContainer;
    public WebView webView;
    public long resumePosition = C.TIME_UNSET;
}
