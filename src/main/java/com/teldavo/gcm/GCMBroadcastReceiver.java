package com.teldavo.gcm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.torvalin.agecalculator.R;

import java.util.Objects;

/**
 * Receives the app's push broadcast ("<package>.cit.push", from CITFcmMessageService and GcmHelperService)
 * and shows the message as a notification. Its tap opens the launcher screen with the push extras and
 * APP_LAUNCHES_WITH_PUSH_NOTIFICATION, which CITScreen.initAppGcm reads.
 */
public class GCMBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "Age_Calculator";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.putExtras(intent.getExtras());
        launch.putExtra("APP_LAUNCHES_WITH_PUSH_NOTIFICATION", "1");
        // The notification is known by its tag (its id is always 10), so its tap gets a request code of its own.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Objects.hashCode(intent.getStringExtra("tag")), launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(context.getString(R.string.app_name)).build());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.age_calculator)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(intent.getStringExtra("tag"), 10, builder.build());
    }
}
