/*
 * Posts the streaming push for one movie: the base class supplies the service, title and message,
 * and show receives the picture and forwards them all, with the movie, to NotificationManager.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts a channel's push, which opens the channel screen. */
public class StreamingTarget extends NotificationTarget {
    private final xb.Movie movie;

    public StreamingTarget(NotificationManager service, Bitmap[] holder, xb.Movie movie, String title, String message) {
        super(service, holder, title, message);
        this.movie = movie;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showStreamingNotification(service, picture, movie, title, message);
    }
}
