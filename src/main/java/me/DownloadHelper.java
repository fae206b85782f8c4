package me;

/** Held by the player screen; it carries no behaviour of its own. */
public class DownloadHelper {
}
