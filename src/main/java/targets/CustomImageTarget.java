/*
 * Carries no item, only the title and message, and on show() hands the picture to
 * showSplashNotification.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts a custom push, which opens the app. */
public class CustomImageTarget extends NotificationTarget {
    public CustomImageTarget(NotificationManager service, Bitmap[] holder, String title, String message) {
        super(service, holder, title, message);
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showSplashNotification(service, picture, title, message);
    }
}
