// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessagingService): not served
// here. Started with com.google.firebase.MESSAGING_EVENT and the message as the bundle extras "data" and
// "notification", it hands the message to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getBundleExtra("data"), intent.getBundleExtra("notification")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
