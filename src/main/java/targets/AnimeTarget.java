/*
 * A Glide target that, once NotificationTarget has a picture (loaded or placeholder), passes it
 * along with the anime and both texts to showAnimeNotification.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts an anime's push, which opens the anime screen. */
public class AnimeTarget extends NotificationTarget {
    private final xb.Movie movie;

    public AnimeTarget(NotificationManager service, Bitmap[] holder, xb.Movie movie, String title, String message) {
        super(service, holder, title, message);
        this.movie = movie;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showAnimeNotification(service, picture, movie, title, message);
    }
}
