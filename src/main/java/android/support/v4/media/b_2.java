package android.support.v4.media;

import dc.AnimeInfo;
import managers.AuthManager;

public final class b_2 {
    private b_2() {
    }

    /** The signed-in user's premium flag: 1 for a subscriber. */
    public static int c(Object authManager) {
        return ((AuthManager) authManager).getUserData().premium;
    }

    /** The episode's tmdb id. */
    public static Integer d(AnimeInfo episode) {
        return episode.tmdbId;
    }
}
