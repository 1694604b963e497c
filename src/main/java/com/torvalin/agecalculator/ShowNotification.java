/*
 * Runs as a WorkManager task that posts one notification picked at random from two parallel string
 * arrays; tapping it reopens MainActivity in a fresh task. After posting, it stores the chosen
 * index through CITCoreActivity.saveSessionValue and logs a "Notification" event to Amplitude with
 * the index and language. The work always reports success, so WorkManager does not retry it.
 */
package com.torvalin.agecalculator;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.amplitude.api.Amplitude;
import com.core.MainActivity;
import com.teldavo.screennavigation.CITCoreActivity;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowNotification extends Worker {


    public ShowNotification(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK discards the app's existing task, so the tap starts
        // MainActivity afresh; the extra marks this intent as coming from the notification.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Notification", "Clicked");
        PendingIntent pendingIntent = null;
        // API 31 and later require a mutability flag on a PendingIntent; older releases accept 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        }

        String notification_channel_id = "Age_Calculator";
        Random random = new Random();
        // nextInt(19) gives 0 to 18, and the same index picks both title and body, so both arrays
        // must hold at least 19 entries or the lookup throws ArrayIndexOutOfBoundsException.
        int notification_number = random.nextInt(19);

        String[] NOTIFICATION_TITLE = getApplicationContext().getResources().getStringArray(R.array.notification_title);
        String[] NOTIFICATION_BODY = getApplicationContext().getResources().getStringArray(R.array.notification_body);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), notification_channel_id)
                .setSmallIcon(R.drawable.age_calculator)
                .setContentTitle(NOTIFICATION_TITLE[notification_number])
                .setContentText(NOTIFICATION_BODY[notification_number])
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // On Android 8 and later the channel must exist before notify; creating it with the same
        // id on each run reuses that channel.
        notificationManager.createNotificationChannel(new NotificationChannelCompat.Builder(notification_channel_id, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(getApplicationContext().getString(R.string.app_name)).build());
        // The fixed id 9 makes each run replace the previous notification instead of adding
        // another one.
        notificationManager.notify(9, builder.build());
        if (getApplicationContext() != null) {
            CITCoreActivity.saveSessionValue(getApplicationContext(), "notification_number", String.valueOf(notification_number), false);

            JSONObject is_clicked = new JSONObject();
            try {
                // NotificationLanguage joins the stored language with the index, e.g. language en
                // and index 4 give en4.
                is_clicked.put("Notification", String.valueOf(notification_number)).put("NotificationLanguage", CITCoreActivity.getSessionValue(getApplicationContext(), "language") + notification_number).put("Language", CITCoreActivity.getSessionValue(getApplicationContext(), "language"));
            } catch (JSONException e) {
                System.err.println("Invalid JSON");
                e.printStackTrace();
            }
            Amplitude.getInstance().logEvent("Notification", is_clicked);
        }
        return ListenableWorker.Result.success();
    }
}
