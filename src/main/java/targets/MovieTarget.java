/*
 * A Glide target that, once NotificationTarget has a picture (loaded or placeholder), passes it
 * along with the movie and both texts to showMovieNotification.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts a movie's push, which opens the movie screen. */
public class MovieTarget extends NotificationTarget {
    private final xb.Movie movie;

    public MovieTarget(NotificationManager service, Bitmap[] holder, xb.Movie movie, String title, String message) {
        super(service, holder, title, message);
        this.movie = movie;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showMovieNotification(service, picture, movie, title, message);
    }
}
