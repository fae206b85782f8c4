/*
 * Events that the controller passes to the current state's next method.
 */
package ue;

/** What happened to the player; the controller's state decides the next state. */
public enum PlayerEvent {
    INITIALIZE, MOVIE_FINISH, ERROR
}
