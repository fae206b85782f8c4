/*
 * Plain data holder with a public language field and its getter.
 */
package fc;

/** One audio track of a movie: its language. */
public class AudioTrack {
    public String language;

    public String getLanguage() { return language; }
}
