package n2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.Builder under the names the push service builds its notifications with. */
public class p_2 extends NotificationCompat.Builder {
    /** Holds the small icon until the notification is built. */
    public final Notification w = new Notification();
    /** The content intent. */
    public PendingIntent g;
    private NotificationCompat.Style style;

    public p_2(Context context, String channelId) {
        super(context, channelId);
    }

    public void f(CharSequence title) {
        setContentTitle(title);
    }

    public void e(CharSequence text) {
        setContentText(text);
    }

    /** Only the auto-cancel flag is set this way. */
    public void g(int flag, boolean on) {
        if (flag == Notification.FLAG_AUTO_CANCEL) {
            setAutoCancel(on);
        }
    }

    public void k(Uri sound) {
        setSound(sound);
    }

    public void l(NotificationCompat.Style style) {
        this.style = style;
    }

    public void a(NotificationCompat.Action action) {
        addAction(action);
    }

    public Notification b() {
        setSmallIcon(w.icon);
        setContentIntent(g);
        if (style instanceof n_2) {
            ((n_2) style).bigPicture(((n_2) style).b);
        }
        setStyle(style);
        return build();
    }

    public static CharSequence c(CharSequence text) {
        return limitCharSequenceLength(text);
    }
}
