package n2;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

/** NotificationCompat.Action: a notification's button with its icon, title and intent. */
public class m_2 extends NotificationCompat.Action {
    public m_2(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInput[] remoteInputs,
               RemoteInput[] dataOnlyRemoteInputs, boolean allowGeneratedReplies, int semanticAction,
               boolean showsUserInterface, boolean contextual, boolean authenticationRequired) {
        super(icon, title, intent);
    }

    public static class a_2 {
        private final int icon;
        private final CharSequence title;
        private final PendingIntent intent;

        public a_2(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.intent = intent;
        }

        public m_2 a() {
            return new m_2(IconCompat.createWithResource(null, "", icon), title, intent, new Bundle(), null, null, true, 0, true, false, false);
        }
    }
}
