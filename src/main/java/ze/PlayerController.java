/*
 * Holds the player's shared parts as public fields that are set from outside. handle routes an
 * event to the current state, records the playback position, then switches state and calls the new
 * state's enter.
 */
package ze;

import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.C;

import gc.MediaIntentBuilder;
import se.PlayerBinder;
import se.PlayerHolder;
import ue.PlayerEvent;
import ue.PlayerStateHandler;
import ve.OverlayView;
import we.MovieState;
import zb.AdsCallback;
import zb.EventCallback;

/** The player's state machine: each event moves it to a state, which then does its work. */
public class PlayerController {
    public MediaIntentBuilder media;
    public PlayerHolder holder;
    public PlayerStateHandler state;
    public boolean restoring;
    public AdsCallback adsCallback;
    public EventCallback eventCallback;
    public OverlayView overlay;
    public PlayerBinder binder;
    public Lifecycle lifecycle;

    public void handle(PlayerEvent event) {
        // Events that arrive while the screen is below STARTED are dropped, not queued.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        PlayerStateHandler next;
        // The first event always enters MovieState and marks the controller as restoring.
        if (state == null) {
            next = new MovieState();
            restoring = true;
        } else {
            next = state.next(event);
            if (next == null) {
                next = new MovieState();
            }
        }
        // A position read while an ad plays belongs to the ad, so it is not saved, and a position
        // of 0 keeps the earlier value. The save comes before enter because MovieState seeks to
        // it.
        if (!holder.player.isPlayingAd()) {
            long position = holder.player.getCurrentPosition();
            holder.resumePosition = position > 0 ? position : holder.resumePosition;
        }
        state = next;
        next.enter(this);
    }
}
