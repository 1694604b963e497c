/*
 * Drives the push-registration, push-message and location services through Robolectric and checks
 * what they broadcast back to the host package. Each test sets the token or location that the
 * instance-ID and fused-location classes report, starts a service or activity with the intent the
 * framework would send, and then inspects broadcasts, notifications, preferences or started
 * activities. lastBroadcast and settings read the replies. runIntentService and startLocation
 * start a service and drain its queued work before any assertion. setUp must run first so that no
 * token or location carries over between tests.
 */
package com.torririo;

import static com.core.StartTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torririo.fcm.CITFcmInstanceIDListenerService;
import com.torririo.fcm.CITFcmMessageService;
import com.torririo.fcmutils.FcmHelperService;
import com.torririo.gcmutils.GcmHelperService;
import com.torririo.locationutils.LocationDialogActivity;
import com.torririo.locationutils.LocationHelperService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Push (FCM, GCM) and location modules, started as the host and the framework start them. */
@RunWith(RobolectricTestRunner.class)
public class PushLocationTest {

    /**
     * Package that every reply is addressed to; broadcast actions are this name plus a suffix such
     * as ".cit.push".
     */
    private static final String PKG = "com.torvalin.agecalculator";
    /**
     * Fine and coarse location, in the order the dialog is expected to request them; tests grant
     * both together.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the token and location these classes hold statically; otherwise a value set in
        // one test would leak into the next and turn the no-token cases into successes.
        FirebaseInstanceId.setToken(null);
        InstanceID.setToken(null);
        FusedLocationProviderClient.setLocation(null);
    }

    /**
     * Walks the recorded broadcasts newest first and returns the latest whose action is PKG plus
     * the suffix, so ".cit.registrationId" matches
     * "com.torvalin.agecalculator.cit.registrationId". It returns null when none was sent, and the
     * negative tests assert on that null.
     */
    private Intent lastBroadcast(String suffix) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ((PKG + suffix).equals(sent.get(i).getAction())) return sent.get(i);
        }
        return null;
    }

    /**
     * Replies carry a JSON string in the "response" extra; this returns its "settings" object, and
     * a missing extra or key fails the test with an exception.
     */
    private static JSONObject settings(Intent broadcast) throws Exception {
        return new JSONObject(broadcast.getStringExtra("response")).getJSONObject("settings");
    }

    private void runIntentService(Class<? extends IntentService> type, Intent intent) {
        // create and startCommand only queue the intent, because IntentService handles it on its
        // own worker looper rather than the main one.
        IntentService service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        // Reads the service's private worker looper by reflection and runs its queued messages so
        // that onHandleIntent completes; the shared idle(0) step then follows, as in the other
        // tests, before any broadcast is checked.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle(0);
        idle(0);
    }

    /**
     * Builds a fix that carries only latitude and longitude; the service reports them back as
     * decimal strings, so 18.52 becomes "18.52".
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Starts the location service and runs pending work; the controller is returned so a test can
     * send later commands or destroy the service.
     */
    private ServiceController<LocationHelperService> startLocation(Intent intent) {
        ServiceController<LocationHelperService> controller = Robolectric.buildService(LocationHelperService.class, intent).create().startCommand(0, 1);
        idle(0);
        return controller;
    }

    /**
     * The control id is echoed in the reply's "data" object and kept in a boot restart.
     * userLocationType selects the mode: in these tests 1 gives one reply, 2 follows the location
     * while running, and 3 is also restarted after boot.
     */
    private Intent locationIntent(int type) {
        return new Intent(app, LocationHelperService.class).putExtra("userLocationType", type).putExtra("cit_requestId_control_id", "BUTTON1");
    }

    // FCM, started by the framework's initFCMRegistration intent
    @Test
    public void fcmRegistrationBroadcastsTheToken() throws Exception {
        // The reply must carry this token, be limited to PKG and report api_resp_code "200", and
        // the token must also be left in the default preferences.
        FirebaseInstanceId.setToken("fcm-token-1");
        runIntentService(FcmHelperService.class, new Intent(app, FcmHelperService.class)
                .setAction("com.torririo.fcmutils.registrationId").putExtra("senderId", "1234"));
        Intent sent = lastBroadcast(".cit.registrationId");
        assertEquals("fcm-token-1", sent.getStringExtra("DEVICE_TOKEN"));
        assertEquals(PKG, sent.getPackage());
        assertEquals("200", settings(sent).getString("api_resp_code"));
        assertEquals("fcm-token-1", PreferenceManager.getDefaultSharedPreferences(app).getString("DEVICE_TOKEN", null));
    }

    @Test
    public void fcmRegistrationWithoutSenderOrTokenSendsNothing() {
        FirebaseInstanceId.setToken("fcm-token-2");
        // The first run has a token but no senderId, and the second has a senderId but no token;
        // the single assert after both shows that neither case broadcasts.
        runIntentService(FcmHelperService.class, new Intent(app, FcmHelperService.class).setAction("com.torririo.fcmutils.registrationId"));
        FirebaseInstanceId.setToken(null);
        runIntentService(FcmHelperService.class, new Intent(app, FcmHelperService.class)
                .setAction("com.torririo.fcmutils.registrationId").putExtra("senderId", "1234"));
        assertNull(lastBroadcast(".cit.registrationId"));
    }

    @Test
    public void fcmTokenRefreshBroadcastsTheNewTokenOrAFailure() throws Exception {
        FirebaseInstanceId.setToken("fcm-token-3");
        // No idle step follows, so the assertion shows that the listener's reply is sent before
        // startCommand returns.
        Robolectric.buildService(CITFcmInstanceIDListenerService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertEquals("fcm-token-3", lastBroadcast(".cit.registrationId").getStringExtra("DEVICE_TOKEN"));

        // With no token the refresh still broadcasts, but as a failure carrying success "0" and
        // the connection message.
        FirebaseInstanceId.setToken(null);
        Robolectric.buildService(CITFcmInstanceIDListenerService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        JSONObject failure = settings(lastBroadcast(".cit.registrationId"));
        assertEquals("0", failure.getString("success"));
        assertEquals("Failed to get registration id. Please check your internet connection", failure.getString("message"));
    }

    @Test
    public void fcmMessageIsBroadcastAsAPushAndShownAsANotification() {
        Bundle data = new Bundle();
        data.putString("title", "data title");
        data.putString("screen", "baby");
        Bundle notification = new Bundle();
        notification.putString("title", "Happy birthday");
        notification.putString("body", "Ana turns 30 today");
        notification.putString("tag", "ana");
        Robolectric.buildService(CITFcmMessageService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("data", data).putExtra("notification", notification)).create().startCommand(0, 1);
        idle(0);

        Intent push = lastBroadcast(".cit.push");
        // The broadcast title comes from the notification bundle rather than from data's own
        // title, screen comes from data, and link stays absent.
        assertEquals("Happy birthday", push.getStringExtra("title"));
        assertEquals("Ana turns 30 today", push.getStringExtra("message"));
        assertEquals("baby", push.getStringExtra("screen"));
        assertNull(push.getStringExtra("link"));

        // a later push with another tag is a second notification; this one's tap keeps its own message
        Bundle later = new Bundle();
        // This push has no title and a different tag, so posting it must not replace or rewrite
        // the earlier notification.
        later.putString("body", "Ravi's birthday in 3 days");
        later.putString("tag", "ravi");
        Robolectric.buildService(CITFcmMessageService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("notification", later)).create().startCommand(0, 1);
        idle(0);
        // Notifications are looked up by tag and id; the one tagged "ana" still shows its own
        // title and text after the second post.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("ana", 10);
        assertEquals("Happy birthday", shadowOf(shown).getContentTitle());
        assertEquals("Ana turns 30 today", shadowOf(shown).getContentText());
        // The saved tap intent opens MainActivity with APP_LAUNCHES_WITH_PUSH_NOTIFICATION "1" and
        // the first push's screen and message, so each notification's tap keeps its own extras.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.core.MainActivity", tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("APP_LAUNCHES_WITH_PUSH_NOTIFICATION"));
        assertEquals("baby", tap.getStringExtra("screen"));
        assertEquals("Ana turns 30 today", tap.getStringExtra("message"));
    }

    // GCM
    @Test
    public void gcmRegistrationBroadcastsTheTokenOrAFailure() throws Exception {
        InstanceID.setToken("gcm-token-7");
        runIntentService(GcmHelperService.class, new Intent(app, GcmHelperService.class)
                .setAction("com.torririo.gcmutils.registrationId").putExtra("senderId", "5678"));
        Intent sent = lastBroadcast(".cit.registrationId");
        assertEquals("gcm-token-7", sent.getStringExtra("DEVICE_TOKEN"));
        // The GCM path reports success as "1" in its settings, where the FCM path is checked
        // through api_resp_code.
        assertEquals("1", settings(sent).getString("success"));

        // With no token the reply still goes out, carrying an empty DEVICE_TOKEN and api_resp_code
        // "400".
        InstanceID.setToken(null);
        runIntentService(GcmHelperService.class, new Intent(app, GcmHelperService.class)
                .setAction("com.torririo.gcmutils.registrationId").putExtra("senderId", "5678"));
        sent = lastBroadcast(".cit.registrationId");
        assertEquals("", sent.getStringExtra("DEVICE_TOKEN"));
        assertEquals("400", settings(sent).getString("api_resp_code"));
    }

    @Test
    public void gcmMessageIsRelayedAsAPush() {
        // The message arrives as the C2DM receive action with title and message as plain extras;
        // the service broadcasts it to PKG and also posts a notification, checked here as the
        // manager's first.
        runIntentService(GcmHelperService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClass(app, GcmHelperService.class).putExtra("title", "Countdown").putExtra("message", "3 days left"));
        Intent push = lastBroadcast(".cit.push");
        assertEquals(PKG, push.getPackage());
        assertEquals("3 days left", push.getStringExtra("message"));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Countdown", shadowOf(shown).getContentTitle());
    }

    // location
    @Test
    public void singleUpdateBroadcastsTheKnownLocationOnce() throws Exception {
        // Both permissions are granted up front, so the service delivers directly instead of
        // opening the permission dialog.
        shadowOf(app).grantPermissions(LOCATION);
        FusedLocationProviderClient.setLocation(fix(18.52, 73.85));
        ServiceController<LocationHelperService> service = startLocation(locationIntent(1));
        // The known location is broadcast during start, without any location change;
        // locationResponseType echoes the requested type 1.
        Intent sent = lastBroadcast(".cit.locationupdate");
        assertEquals("18.52", sent.getStringExtra("current_location_latitude"));
        assertEquals("73.85", sent.getStringExtra("current_location_longitude"));
        assertEquals(1, sent.getIntExtra("locationResponseType", 0));
        JSONObject data = new JSONObject(sent.getStringExtra("response")).getJSONObject("data");
        assertEquals("BUTTON1", data.getString("cit_requestId_control_id"));

        // After the broadcasts are cleared, a new fix produces no reply, which shows that a single
        // update ends after its first reply.
        shadowOf(app).clearBroadcastIntents();
        FusedLocationProviderClient.setLocation(fix(19.07, 72.88));
        idle(0);
        assertNull(lastBroadcast(".cit.locationupdate"));
        service.destroy();
    }

    @Test
    public void foregroundUpdatesFollowTheLocationUntilStopped() {
        shadowOf(app).grantPermissions(LOCATION);
        // Nothing is broadcast until a fix exists; each later fix gives a new reply, and its
        // latitude is also saved in the default preferences.
        ServiceController<LocationHelperService> service = startLocation(locationIntent(2).putExtra("interval", 1000L));
        assertNull(lastBroadcast(".cit.locationupdate"));
        FusedLocationProviderClient.setLocation(fix(12.97, 77.59));
        idle(0);
        assertEquals("12.97", lastBroadcast(".cit.locationupdate").getStringExtra("current_location_latitude"));
        FusedLocationProviderClient.setLocation(fix(13.08, 80.27));
        idle(0);
        Intent sent = lastBroadcast(".cit.locationupdate");
        assertEquals("80.27", sent.getStringExtra("current_location_longitude"));
        assertEquals("13.08", PreferenceManager.getDefaultSharedPreferences(app).getString("current_location_latitude", null));

        // A second start command carrying isServiceStop makes the running service stop itself.
        service.withIntent(new Intent(app, LocationHelperService.class).putExtra("isServiceStop", true)).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // removing the task ends a running service's updates too
        ServiceController<LocationHelperService> removed = startLocation(locationIntent(2));
        // onTaskRemoved is called directly with a null intent; once it and destroy have run, a new
        // fix must produce no broadcast.
        removed.get().onTaskRemoved(null);
        removed.destroy();
        shadowOf(app).clearBroadcastIntents();
        FusedLocationProviderClient.setLocation(fix(15.0, 75.0));
        idle(0);
        assertNull(lastBroadcast(".cit.locationupdate"));
    }

    @Test
    public void aMinimumDisplacementSkipsOnlyTheNearFixes() {
        shadowOf(app).grantPermissions(LOCATION);
        // With a displacement of 1000, the second fix, 0.001° of latitude or about 111 m from the
        // first, is expected to be skipped, so the latest reply still says 12.97; the third fix,
        // hundreds of kilometres away, is reported.
        ServiceController<LocationHelperService> service = startLocation(locationIntent(2).putExtra("displacement_update", 1000L));
        FusedLocationProviderClient.setLocation(fix(12.97, 77.59));
        idle(0);
        FusedLocationProviderClient.setLocation(fix(12.971, 77.59));
        idle(0);
        assertEquals("12.97", lastBroadcast(".cit.locationupdate").getStringExtra("current_location_latitude"));
        FusedLocationProviderClient.setLocation(fix(13.08, 80.27));
        idle(0);
        assertEquals("13.08", lastBroadcast(".cit.locationupdate").getStringExtra("current_location_latitude"));
        service.destroy();
    }

    @Test
    public void bootRestartsOnlyASavedBackgroundRequest() {
        shadowOf(app).grantPermissions(LOCATION);
        FusedLocationProviderClient.setLocation(fix(28.61, 77.21));
        // A type 2 request is started and destroyed; boot must not restart it, so no service start
        // is recorded.
        startLocation(locationIntent(2)).destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        assertNull(shadowOf(app).getNextStartedService());

        // Type 3 with a 60000 interval replies at once because a fix is set, and its request is
        // kept so that boot can start the service again with the same type, interval and control
        // id.
        startLocation(locationIntent(3).putExtra("interval", 60000L)).destroy();
        assertEquals(3, lastBroadcast(".cit.locationupdate").getIntExtra("locationResponseType", 0));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(LocationHelperService.class.getName(), restart.getComponent().getClassName());
        assertEquals(3, restart.getIntExtra("userLocationType", 0));
        assertEquals(60000L, restart.getLongExtra("interval", 0));
        assertEquals("BUTTON1", restart.getStringExtra("cit_requestId_control_id"));

        shadowOf(app).clearBroadcastIntents();
        // Running the restart intent itself yields a reply with the current fix.
        startLocation(restart).destroy();
        assertEquals("28.61", lastBroadcast(".cit.locationupdate").getStringExtra("current_location_latitude"));
    }

    @Test
    public void dialogAsksPermissionThenTheServiceDelivers() {
        // No permission is granted here, so the service holds its reply and starts
        // LocationDialogActivity instead.
        FusedLocationProviderClient.setLocation(fix(22.57, 88.36));
        ServiceController<LocationHelperService> service = startLocation(locationIntent(1));
        assertNull(lastBroadcast(".cit.locationupdate"));
        Intent dialogIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());

        LocationDialogActivity dialog = Robolectric.buildActivity(LocationDialogActivity.class, dialogIntent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        shadowOf(app).grantPermissions(LOCATION);
        // 0 is PackageManager.PERMISSION_GRANTED for both permissions; the grant is recorded on
        // the app before the result arrives, so the location request that follows sees it.
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        idle(0);

        // The dialog finishes itself, and the pending single update is then delivered.
        assertTrue(dialog.isFinishing());
        assertEquals("22.57", lastBroadcast(".cit.locationupdate").getStringExtra("current_location_latitude"));
        service.destroy();
    }

    @Test
    public void dialogTurnsOnGpsThroughTheSettingsScreen() {
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        // GPS is off while forceGps is requested, so the dialog sends the user to the location
        // source settings screen for a result.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        FusedLocationProviderClient.setLocation(fix(26.91, 75.79));
        ServiceController<LocationHelperService> service = startLocation(locationIntent(1).putExtra("forceGps", true));
        ActivityController<LocationDialogActivity> dialog = Robolectric.buildActivity(LocationDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(0);

        ShadowActivity.IntentForResult settings = shadowOf(dialog.get()).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        // back with GPS still off: the dialog opens again
        shadowOf(dialog.get()).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        idle(0);
        dialog = Robolectric.buildActivity(LocationDialogActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(0);
        settings = shadowOf(dialog.get()).getNextStartedActivityForResult();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(dialog.get()).receiveResult(settings.intent, android.app.Activity.RESULT_OK, null);
        idle(0);

        assertTrue(dialog.get().isFinishing());
        assertEquals("26.91", lastBroadcast(".cit.locationupdate").getStringExtra("current_location_latitude"));
        service.destroy();
    }

    @Test
    public void playServicesDialogClosesWhenItsResolutionReturns() {
        shadowOf(app).grantPermissions(LOCATION);
        // Opened in its Play services mode; a result for REQUEST_GOOGLE_PLAY_SERVICES must finish
        // it.
        LocationDialogActivity dialog = Robolectric.buildActivity(LocationDialogActivity.class,
                new Intent(app, LocationDialogActivity.class).putExtra("PlayService", "play_service_dialog").putExtra("errorcode", 2)).setup().get();
        shadowOf(dialog).callOnActivityResult(LocationDialogActivity.REQUEST_GOOGLE_PLAY_SERVICES, android.app.Activity.RESULT_OK, null);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void deniedPermissionIsReportedAsAFailure() throws Exception {
        // Opened in its permission mode, the dialog requests the permissions during setup, and the
        // request is captured here so it can be answered.
        LocationDialogActivity dialog = Robolectric.buildActivity(LocationDialogActivity.class,
                new Intent(app, LocationDialogActivity.class).putExtra("LocationProvider", "LocationProvider")).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dialog).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED; while the rationale may still be shown, the denial is broadcast
        // straight away with success_permission "0" and the denial message.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        JSONObject failure = settings(lastBroadcast(".cit.locationupdate"));
        assertEquals("User denied location permission.", failure.getString("message"));
        assertEquals("0", failure.getString("success_permission"));

        // denied for good: the dialog explains, and its cancel reports -1
        dialog = Robolectric.buildActivity(LocationDialogActivity.class,
                new Intent(app, LocationDialogActivity.class).putExtra("LocationProvider", "LocationProvider")).setup().get();
        // With no rationale the permission counts as denied for good, so an explanation alert
        // appears instead; the earlier request's code and permissions are reused for this second
        // dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], false);
        dialog.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        AlertDialog explain = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Location access is turned off for this app. Allow it in the app settings to get your location.",
                ((TextView) explain.findViewById(android.R.id.message)).getText().toString());
        // Cancelling the explanation reports success_permission "-1", which is distinct from the
        // plain denial's "0".
        explain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals("-1", settings(lastBroadcast(".cit.locationupdate")).getString("success_permission"));
    }
}
