/*
 * A Glide target that, once NotificationTarget has a picture (loaded or placeholder), passes it
 * along with the series and both texts to showSerieNotification.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts a series' push, which opens the series screen. */
public class SerieTarget extends NotificationTarget {
    private final xb.Movie movie;

    public SerieTarget(NotificationManager service, Bitmap[] holder, xb.Movie movie, String title, String message) {
        super(service, holder, title, message);
        this.movie = movie;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showSerieNotification(service, picture, movie, title, message);
    }
}
