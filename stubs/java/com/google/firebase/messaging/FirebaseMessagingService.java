/*
 * Stand-in for Firebase Cloud Messaging's service (needs Google services on the device, not
 * rebuilt): the push service hands each message to onMessageReceived; here only a caller does.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
