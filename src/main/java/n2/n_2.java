package n2;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.BigPictureStyle; its picture is set when the notification is built. */
public class n_2 extends NotificationCompat.BigPictureStyle {
    public Bitmap b;
}
