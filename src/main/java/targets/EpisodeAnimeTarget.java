/*
 * Keeps the given episode and, once the picture or its placeholder is ready, calls
 * showEpisodeNotificationAlt; the series episode target calls showEpisodeNotification instead.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts an anime episode's push, which opens the episode screen. */
public class EpisodeAnimeTarget extends NotificationTarget {
    private final episodes.Episode episode;

    public EpisodeAnimeTarget(NotificationManager service, Bitmap[] holder, episodes.Episode episode, String title, String message) {
        super(service, holder, title, message);
        this.episode = episode;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showEpisodeNotificationAlt(service, picture, episode, title, message);
    }
}
