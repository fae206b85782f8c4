/*
 * Keeps the given episode and, once the picture or its placeholder is ready, calls
 * showEpisodeNotification; the anime episode target uses the Alt variant instead.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts a series episode's push, which opens the episode screen. */
public class EpisodeSerieTarget extends NotificationTarget {
    private final episodes.Episode episode;

    public EpisodeSerieTarget(NotificationManager service, Bitmap[] holder, episodes.Episode episode, String title, String message) {
        super(service, holder, title, message);
        this.episode = episode;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showEpisodeNotification(service, picture, episode, title, message);
    }
}
