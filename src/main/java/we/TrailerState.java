/*
 * Resumes playback for the ad, and hands every following event to a fresh MovieState, whatever the
 * event is.
 */
package we;

import ue.PlayerEvent;
import ue.PlayerStateHandler;
import ze.PlayerController;

/** An ad video playing before the item. */
public class TrailerState implements PlayerStateHandler {
    @Override
    public void enter(PlayerController controller) {
        controller.holder.player.setPlayWhenReady(true);
    }

    @Override
    public PlayerStateHandler next(PlayerEvent event) {
        return new MovieState();
    }
}
