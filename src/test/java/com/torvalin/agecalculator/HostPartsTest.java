/*
 * Robolectric tests for app parts that the Android host starts rather than the user: a WorkManager
 * job that posts a notification, an SMS broadcast receiver, the result callback of the share
 * chooser, and screens opened only by layout name. Each test seeds session values through
 * CITCoreActivity.saveSessionValue and runs queued main-thread work with StartTest.idle. It then
 * checks the outcome through Robolectric shadows and the logcat tag "Amplitude", where analytics
 * events are written.
 */
package com.torvalin.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.core.MainActivity;
import com.core.StartTest;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The parts the Android host starts. */
@RunWith(RobolectricTestRunner.class)
public class HostPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void workManagerRunsTheWorkerThatPostsANotificationOpeningTheApp() throws Exception {
        CITCoreActivity.saveSessionValue(app, "language", "EN", false);
        // WorkManager.getInstance below needs an initialized WorkManager, so one with the default
        // configuration is set up by hand first.
        WorkManager.initialize(app, new Configuration.Builder().build());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(ShowNotification.class);
        WorkManager.getInstance(app).enqueue(request);
        // isFinished is true for a succeeded, failed or cancelled state, so a failed worker also
        // ends this loop and then fails the checks below; each pass lets 100 ms of queued work
        // run.
        while (!WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState().isFinished()) {
            StartTest.idle(100);
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker is expected to post under id 9; with no notification under that id this gives
        // null and the next line fails.
        Notification notification = shadowOf(manager).getNotification(9);
        assertEquals("Age_Calculator", notification.getChannelId());
        assertEquals("Age_Calculator", manager.getNotificationChannel("Age_Calculator").getId());
        // The worker stores the index it picked, and title and body come from two parallel arrays
        // at that index, e.g. 2 selects the third title and the third body; the logged language
        // property joins the session language with that index, e.g. "EN2".
        int number = Integer.parseInt(CITCoreActivity.getSessionValue(app, "notification_number"));
        assertEquals(app.getResources().getStringArray(R.array.notification_title)[number], notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getResources().getStringArray(R.array.notification_body)[number], notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(ShadowLog.getLogsForTag("Amplitude").stream().anyMatch(log -> log.msg.contains("\"NotificationLanguage\":\"EN" + number + "\"")));

        // The saved intent is the one wrapped inside the notification's PendingIntent, so the tap
        // can be replayed without a notification shade.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, MainActivity.class), tap.getComponent());
        assertEquals("Clicked", tap.getStringExtra("Notification"));
        // setup() takes the activity through create, start and resume, which is where the click
        // event is expected to be logged.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        StartTest.idle(1000);
        assertTrue(ShadowLog.getLogsForTag("Amplitude").stream().anyMatch(log -> log.msg.startsWith("Notification Click")));
    }

    @Test
    public void anIncomingSmsReachesTheBoundListener() {
        List<String> received = new ArrayList<>();
        // Every message string the receiver passes on is added to the list, so the size check
        // proves exactly one delivery.
        MessageReceiver.bindListener(received::add);
        byte[] pdu = new java.math.BigInteger("07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07", 16).toByteArray();
        // The platform SMS broadcast carries its PDUs as an Object array under "pdus"; here it
        // holds one PDU.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu});
        app.sendBroadcast(sms);
        StartTest.idle(0);
        assertEquals(1, received.size());
        // The middle part holds a receive time that changes between runs, so only the prefix and
        // suffix are compared.
        assertTrue(received.get(0).startsWith("Sender : +31641600986 | Display message body: How are you? | Time in millisecond: "));
        assertTrue(received.get(0).endsWith(" | Message: How are you?"));
    }

    @Test
    public void theShareSheetResultIsLogged() throws Exception {
        MainActivity activity = StartTest.launch("EN");
        // These two session values are expected back in the logged share result as its "Source"
        // and "Case" properties.
        CITCoreActivity.saveSessionValue(app, "share_source", "WhatsApp", true);
        CITCoreActivity.saveSessionValue(app, "ratingdummy", "2", true);
        CITCoreFragment shell = (CITCoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
        shell.getChildFragmentManager().findFragmentById(R.id.cit_center_panel).getView().findViewById(R.id.BUTTON_Date).performClick();
        // Idling lets the navigation from the first tap finish, so the second lookup finds the
        // newly shown screen and its share button.
        StartTest.idle(0);
        activity.getSupportFragmentManager().findFragmentById(R.id.cit_container).getView().findViewById(R.id.BUTTON21).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // the host hands the chosen target to the sender the share sheet carries
        IntentSender result = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        result.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.whatsapp", "Share")), null, null);
        StartTest.idle(0);
        assertTrue(ShadowLog.getLogsForTag("Amplitude").stream().anyMatch(log -> log.msg.startsWith("Result - ShareSheet") && log.msg.contains("\"Source\":\"WhatsApp\"") && log.msg.contains("\"Case\":\"2\"")));
    }

    @Test
    public void screensWithNoRouteOpenByLayoutName() {
        MainActivity activity = StartTest.launch();
        // Both layouts are pushed in this order, each onto whichever fragment is on top at that
        // moment.
        for (String layout : new String[]{"cit_ext_browser_screen", "imageview_detailview"}) {
            CITCoreFragment top = (CITCoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
            top.redirect(layout, activity.getFragmentFromLayout(layout), "push", true, false, false, false);
            StartTest.idle(0);
        }
        CITCoreFragment detail = (CITCoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
        assertTrue(detail instanceof ImageviewDetailview);
        assertTrue(detail.getView().findViewById(R.id.pager_hb_imageview_detail) instanceof com.hiddenbrains.lib.uicontrols.HBViewPager);
        // Back pops only the detail screen, showing that the browser screen was kept beneath it on
        // the back stack.
        activity.getOnBackPressedDispatcher().onBackPressed();
        StartTest.idle(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.cit_container) instanceof CitExtBrowserScreen);
    }
}
