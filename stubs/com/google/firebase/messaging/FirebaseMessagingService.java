// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, the base of the app's push
// service. No messages arrive from a server here: a run or test hands one to a service instance
// with deliver(service, message), as FCM would on arrival.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public static void deliver(FirebaseMessagingService service, RemoteMessage message) {
        service.onMessageReceived(message);
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Nothing here calls this, not even when a() first makes a token, while FCM calls it for each
     * new token.
     */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
