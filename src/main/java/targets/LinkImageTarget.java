/*
 * Keeps the link and passes it last to showLinkNotification; unlike the other targets, its
 * constructor takes the link after the title and message.
 */
package targets;

import android.graphics.Bitmap;

import com.telnono.ui.notifications.NotificationManager;

/** Posts a link's push, which opens the link. */
public class LinkImageTarget extends NotificationTarget {
    private final String link;

    public LinkImageTarget(NotificationManager service, Bitmap[] holder, String title, String message, String link) {
        super(service, holder, title, message);
        this.link = link;
    }

    @Override
    void show(Bitmap picture) {
        NotificationManager.showLinkNotification(service, picture, title, message, link);
    }
}
