package ads;

/** Held by the movie screen; nothing in the app reads it. */
public class AdsHelper {
}
