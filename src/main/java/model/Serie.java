package model;

/** Held by the series screen; nothing in the app reads it (the shown series is an xb.Movie). */
public class Serie {
}
