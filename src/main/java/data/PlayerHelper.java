package data;

/** Held or made by the streaming screen; nothing in the app reads it. */
public class PlayerHelper {
}
