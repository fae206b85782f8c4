/*
 * A plain holder whose public fields are assigned from outside; it has no constructor logic, so
 * each field stays null until set.
 */
package se;

import bf.TrackListener;
import le.BasePlayerActivity;
import me.PlayerCallback;
import ye.AdsLoaderHolder;
import ye.MediaSourceRepository;

/** Joins the controller to the screen and its helpers. */
public class PlayerBinder {
    public AdsLoaderHolder adsLoaderHolder;
    public BasePlayerActivity activity;
    public PlayerCallback callback;
    public MediaSourceRepository repository;
    public TrackListener trackListener;
}
