package helpers;

/** Held by the series screen; nothing in the app reads it. */
public class DetailsHelper {
}
