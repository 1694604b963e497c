/*
 * Turns each incoming FCM message into a flat string Bundle and rebroadcasts it to a receiver
 * class looked up by name. onMessageReceived prefers the data payload and converts it with
 * getBundle; without data it starts from an empty bundle. In both paths addData overlays any
 * notification fields, and sendGCMBroadCast sends the result with an action ending in ".cit.push".
 */
package com.torririo.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.torririo.fcmutils.FcmUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class CITFcmMessageService extends FirebaseMessagingService {

    private static final String TAG = "CITFCMService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            sendGCMBroadCast(getApplicationContext(), addData(getBundle(remoteMessage.getData()), remoteMessage));
        } else if (remoteMessage.getNotification() != null) {
            // Messages with neither a data payload nor a notification match neither branch and are
            // dropped without a broadcast.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getTitle());
            Bundle dataBundle = new Bundle();
            sendGCMBroadCast(getApplicationContext(), addData(dataBundle, remoteMessage));
        }
    }

    private Bundle addData(Bundle dataBundle, RemoteMessage remoteMessage) {
        // Notification values are written after the data entries, so a data key such as "title" or
        // "message" is overwritten by the notification's value, even when that value is null.
        if (dataBundle != null && remoteMessage.getNotification() != null) {
            dataBundle.putString("title", remoteMessage.getNotification().getTitle());
            dataBundle.putString("message", remoteMessage.getNotification().getBody());
            dataBundle.putString("sound", remoteMessage.getNotification().getSound());
            dataBundle.putString("color", remoteMessage.getNotification().getColor());
            dataBundle.putString("icon", remoteMessage.getNotification().getIcon());
            dataBundle.putString("click_action", remoteMessage.getNotification().getClickAction());
            dataBundle.putString("tag", remoteMessage.getNotification().getTag());
            // A missing link stays null, like the other fields.
            dataBundle.putString("link", remoteMessage.getNotification().getLink() == null ? null : String.valueOf(remoteMessage.getNotification().getLink()));
        }
        return dataBundle;
    }

    public Bundle getBundle(Map<String, String> data_map) {
        Bundle data_bundle = new Bundle();

        // A null or empty map yields an empty Bundle; entries with a null value are skipped, so
        // every stored value is a non-null string.
        if (data_map != null && data_map.size() > 0) {
            for (Map.Entry<String, String> entry : data_map.entrySet()) {

                Object value = entry.getValue();
                if (value != null) {
                    data_bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return data_bundle;
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * @param context used to resolve the package name for the broadcast action
     * @param bundle  is the received push notification message
     */
    public void sendGCMBroadCast(Context context, Bundle bundle) {

        try {
            // The receiver class is resolved by name at runtime; if it is not on the classpath,
            // ClassNotFoundException is caught below and nothing is broadcast.
            Intent intentFcmMessage = new Intent(this, Class.forName("com.teldavo.gcm.GCMBroadcastReceiver"));
            // The action is the package name plus ".cit.push", the same suffix as
            // FcmUtils.ACTION_BROADCAST_FCM_PUSH_MESSAGE_EXTRA, e.g. com.example.app.cit.push.
            intentFcmMessage.setAction(context.getApplicationContext().getPackageName() + ".cit.push");
            intentFcmMessage.putExtras(bundle);
            sendBroadcast(intentFcmMessage);
            FcmUtils.printLog(true, "onHandleIntent", "Push message received >>" + bundle);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }
}
