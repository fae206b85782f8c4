/*
 * Static readers: one returns the premium flag of the session's login, the other returns an
 * episode's tmdbId field as it is.
 */
package android.support.v4.media;

import data.SessionManager;
import dc.AnimeInfo;

/** Reads the signed-in user's data. */
public final class b_2 {
    private b_2() {
    }

    /** The signed-in user's premium flag: 1 is premium, 0 when signed out. */
    public static int c(Object authManager) {
        // The argument must be a SessionManager, or the cast throws.
        return ((SessionManager) authManager).getLogin().getPremium();
    }

    /** The episode's tmdb id. */
    public static Integer d(AnimeInfo episode) {
        return episode.tmdbId;
    }
}
