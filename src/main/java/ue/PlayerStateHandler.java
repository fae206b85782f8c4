/*
 * Defines a player state: enter acts on the controller, and next picks the state that follows.
 */
package ue;

import ze.PlayerController;

/** One state of the player: what it does on entry, and the state an event leads to. */
public interface PlayerStateHandler {
    void enter(PlayerController controller);

    PlayerStateHandler next(PlayerEvent event);
}
