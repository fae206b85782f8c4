/*
 * The callback that the player screen runs to set up its player.
 */
package me;

/** What the player screen does when the player is built. */
public interface PlayerCallback {
    void setupPlayer();
}
