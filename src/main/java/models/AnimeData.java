package models;

/** Held by the anime screen; nothing in the app reads it. */
public class AnimeData {
}
