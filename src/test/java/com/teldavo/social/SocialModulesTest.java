/*
 * Starts the Facebook and Google+ SocialActivity by intent action, as another app would. Each test
 * reads back the result code and the extras of the result intent, chiefly the citresponse JSON
 * with its settings (success, message, api_resp_code) and its data. The signed-in user, the
 * friends list, a share failure and a Play services error are given as system properties, which
 * each test sets and the @Before method clears. Google+ sign-in is played through by hand: the
 * sign-in screen that gplus starts runs as its own activity and its answer is handed back. Some
 * tests call the two managers directly from a plain activity.
 */
package com.teldavo.social;

import static com.core.StartTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.facebook.AccessToken;
import com.teldavo.social.facebook.manager.FacebookFriendsListManager;
import com.teldavo.social.facebook.model.FriendListData;
import com.teldavo.social.facebook.model.Social;
import com.teldavo.social.gplus.manager.GooglePlusManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** The Facebook and Google+ SocialActivity started by intent, as a calling app does. */
@RunWith(RobolectricTestRunner.class)
public class SocialModulesTest {
    /**
     * A Facebook action is this prefix plus a name such as login or text.share, and the name
     * decides what SocialActivity does.
     */
    private static final String FB = "com.teldavo.social.facebook.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOut() {
        // System properties live for the whole JVM and are not reset between Robolectric tests, so
        // every key that any test sets is cleared here.
        for (String key : new String[]{"fb.user.id", "fb.user.name", "fb.user.email", "fb.user.friends", "fb.share.failure", "google.user.id", "google.user.name", "google.user.email", "google.services.error"}) {
            System.clearProperty(key);
        }
        // Drops any token that an earlier login left behind.
        AccessToken.setCurrentAccessToken(null);
        // Granting the storage and account permissions up front keeps the modules from stopping at
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS);
    }

    private ShadowActivity start(Class<? extends Activity> type, Intent intent) {
        // setClass makes the intent explicit while keeping its action, and it changes the passed
        // intent in place. The one second of idle lets the module finish and set its result.
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get());
        idle(1000);
        return activity;
    }

    private ShadowActivity facebook(String action) {
        return start(com.teldavo.social.facebook.SocialActivity.class, new Intent(FB + action));
    }

    private static JSONObject response(ShadowActivity activity) throws Exception {
        // The JSON travels as a string extra; if the extra is missing, the parse throws.
        return new JSONObject(activity.getResultIntent().getStringExtra("citresponse"));
    }

    private void signInFacebookUser() {
        // Set together, these three properties make login find a user with this id, name and
        // email.
        System.setProperty("fb.user.id", "42");
        System.setProperty("fb.user.name", "Ann Lee");
        System.setProperty("fb.user.email", "ann@example.com");
    }

    @Test
    public void facebookLoginReturnsTheSignedInUser() throws Exception {
        signInFacebookUser();
        ShadowActivity login = facebook("login");

        assertEquals(Activity.RESULT_OK, login.getResultCode());
        JSONObject response = response(login);
        assertEquals("1", response.getJSONObject("settings").getString("success"));
        assertEquals("Facebook login success..!", response.getJSONObject("settings").getString("message"));
        assertEquals("Ann Lee", response.getJSONObject("data").getString("name"));
        // Besides citresponse, the user also comes back as a userdetails JSON string and as a
        // Serializable Social under data.
        assertEquals("ann@example.com", new JSONObject(login.getResultIntent().getStringExtra("userdetails")).getString("email"));
        assertEquals("42", ((Social) login.getResultIntent().getSerializableExtra("data")).getSocialId());
    }

    @Test
    public void facebookLoginWithNoUserIsCancelled() throws Exception {
        ShadowActivity login = facebook("login");

        assertEquals(Activity.RESULT_CANCELED, login.getResultCode());
        // A cancel is reported twice: as the int extra responseCode -1 and as the strings success
        // and api_resp_code set to -1.
        assertEquals(-1, login.getResultIntent().getIntExtra("responseCode", 0));
        JSONObject settings = response(login).getJSONObject("settings");
        assertEquals("-1", settings.getString("success"));
        assertEquals("-1", settings.getString("api_resp_code"));
        assertEquals("Cancelled..", settings.getString("message"));
    }

    @Test
    public void facebookSharesReportSuccess() throws Exception {
        // Each share action reads its own extras, and all five end with the same success message.
        Intent[] shares = {
                new Intent(FB + "dialog.share").putExtra("fb_share_title", "My age").putExtra("fb_share_url", "https://example.com/app").putExtra("fb_share_description", "31 years"),
                new Intent(FB + "img.share").putExtra("fb_share_image_url", "https://example.com/card.png"),
                new Intent(FB + "video.share").putExtra("fb_share_video_uri", "content://media/external/video/1"),
                new Intent(FB + "link.share").putExtra("fb_share_link", "https://example.com/app"),
                new Intent(FB + "text.share").putExtra("fb_share_text", "I am 31 years old")};
        for (Intent share : shares) {
            ShadowActivity activity = start(com.teldavo.social.facebook.SocialActivity.class, share);

            // The action serves as the assertion message, so a failure names the share that
            // failed.
            assertEquals(share.getAction(), Activity.RESULT_OK, activity.getResultCode());
            JSONObject settings = response(activity).getJSONObject("settings");
            assertEquals(share.getAction(), "1", settings.getString("success"));
            assertEquals("Facebook share success..!", settings.getString("message"));
        }
    }

    @Test
    public void facebookShareCancelledOrFailedIsReturnedWithItsCode() throws Exception {
        // The value cancel makes the share cancelled with code -1; any other value is a failure
        // with code -4 whose text becomes the message.
        System.setProperty("fb.share.failure", "cancel");
        ShadowActivity cancelled = start(com.teldavo.social.facebook.SocialActivity.class, new Intent(FB + "text.share").putExtra("fb_share_text", "hi"));
        assertEquals(Activity.RESULT_CANCELED, cancelled.getResultCode());
        assertEquals(-1, cancelled.getResultIntent().getIntExtra("responseCode", 0));

        System.setProperty("fb.share.failure", "Rate limit reached");
        ShadowActivity failed = start(com.teldavo.social.facebook.SocialActivity.class, new Intent(FB + "link.share").putExtra("fb_share_link", "https://example.com"));
        assertEquals(Activity.RESULT_CANCELED, failed.getResultCode());
        assertEquals(-4, failed.getResultIntent().getIntExtra("responseCode", 0));
        assertEquals("Rate limit reached", response(failed).getJSONObject("settings").getString("message"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void facebookFriendsListSignsInThenReturnsTheFriends() throws Exception {
        signInFacebookUser();
        // The friends are a JSON array, and the result keeps this order.
        System.setProperty("fb.user.friends", "[{\"id\":\"7\",\"name\":\"Bo Chen\"},{\"id\":\"9\",\"name\":\"Cy Diaz\"}]");
        ShadowActivity friends = facebook("friends.list");

        assertEquals(Activity.RESULT_OK, friends.getResultCode());
        JSONObject response = response(friends);
        assertEquals("Facebook friends list success..!", response.getJSONObject("settings").getString("message"));
        JSONArray data = response.getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("Cy Diaz", data.getJSONObject(1).getString("name"));
        // The profile link and the small picture URL are both built from the friend's id, here 7.
        assertEquals("https://www.facebook.com/profile.php?id=7", data.getJSONObject(0).getString("profilelink"));
        assertEquals("https://graph.facebook.com/7/picture?type=small",
                data.getJSONObject(0).getJSONObject("picture").getJSONObject("data").getString("profileSmallImage"));
        // The same friends also come back under data as a list of FriendListData.
        assertEquals("Bo Chen", ((ArrayList<FriendListData>) friends.getResultIntent().getSerializableExtra("data")).get(0).getName());
    }

    @Test
    public void facebookFriendsListWithNoFriendsFails() {
        signInFacebookUser();
        // Signed in but with no friends property set, the list is empty and the call fails with
        // -6.
        ShadowActivity none = facebook("friends.list");

        assertEquals(Activity.RESULT_CANCELED, none.getResultCode());
        assertEquals(-6, none.getResultIntent().getIntExtra("responseCode", 0));
    }

    @Test
    public void facebookFriendsListOutsideItsActivityStillReportsTheFailure() {
        signInFacebookUser();
        // Logging in first leaves a current token behind for the manager to use.
        facebook("login");
        // A one-slot array lets the anonymous callback pass its result out.
        final String[] failure = new String[1];
        // The manager is bound to a plain FragmentActivity instead of SocialActivity and still
        // reports through the callback.
        new FacebookFriendsListManager().setFriendsListListener(Robolectric.buildActivity(FragmentActivity.class).setup().get(),
                new FacebookFriendsListManager.FBFriendsListCallBack() {
                    public void onFBFriendsListSuccess(String friendsList, ArrayList<FriendListData> friendListData) {
                    }

                    public void onFBFriendsListFailed(int code, String message) {
                        failure[0] = code + " " + message;
                    }
                });
        idle(1000);

        assertEquals("-6 No Facebook friends found.", failure[0]);
    }

    @Test
    public void logoutBroadcastSignsOut() {
        signInFacebookUser();
        facebook("login");
        assertEquals("42", AccessToken.getCurrentAccessToken().getUserId());

        // setPackage makes the broadcast explicit to this app, so that the module's receiver gets
        // it.
        app.sendBroadcast(new Intent(FB + "logout").setPackage(app.getPackageName()));
        idle(1000);

        assertNull(AccessToken.getCurrentAccessToken());
    }

    /** Plays Android's part: runs the sign-in screen that gplus started over it and hands its answer back. */
    private ShadowActivity googleLogin(boolean answerOkWithNoAccount) throws Exception {
        // setup leaves gplus resumed, and after the idle it has asked for the sign-in screen with
        // startActivityForResult.
        ActivityController<com.teldavo.social.gplus.SocialActivity> controller = Robolectric.buildActivity(com.teldavo.social.gplus.SocialActivity.class,
                new Intent("com.teldavo.social.gplus.login").setClass(app, com.teldavo.social.gplus.SocialActivity.class)).setup();
        idle(1000);
        ShadowActivity gplus = shadowOf(controller.get());
        // The sign-in intent is taken from gplus's queue of intents started for a result.
        ShadowActivity.IntentForResult signIn = gplus.getNextStartedActivityForResult();
        // Pausing and stopping gplus, then restarting it once the sign-in screen has run, follows
        // the order Android uses when one activity covers another.
        controller.pause().stop();
        // The class is read from the intent's component, so the test runs whatever sign-in screen
        // the intent names.
        ShadowActivity screen = start(Class.forName(signIn.intent.getComponent().getClassName()).asSubclass(Activity.class), signIn.intent);
        controller.restart();
        if (answerOkWithNoAccount) {
            // RESULT_OK with an empty intent carries no account, which is what the failure test
            // relies on.
            gplus.receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        } else {
            // Otherwise the sign-in screen's own result code and intent are passed on.
            gplus.receiveResult(signIn.intent, screen.getResultCode(), screen.getResultIntent());
        }
        idle(1000);
        return gplus;
    }

    @Test
    public void googleLoginReturnsTheSignedInUser() throws Exception {
        System.setProperty("google.user.id", "g-7");
        System.setProperty("google.user.name", "Dee Ray");
        System.setProperty("google.user.email", "dee@example.com");
        ShadowActivity login = googleLogin(false);

        assertEquals(Activity.RESULT_OK, login.getResultCode());
        // No second sign-in was requested after the answer arrived.
        assertNull(login.getNextStartedActivityForResult());
        JSONObject response = response(login);
        assertEquals("Google plus login success..!", response.getJSONObject("settings").getString("message"));
        assertEquals("g-7", response.getJSONObject("data").getString("userId"));
        // The email sits inside a name object under data.
        assertEquals("dee@example.com", response.getJSONObject("data").getJSONObject("name").getString("email"));
    }

    @Test
    public void googleLoginWithNoUserIsCancelled() throws Exception {
        // With no google.user properties set, the sign-in screen cancels.
        ShadowActivity login = googleLogin(false);

        assertEquals(Activity.RESULT_CANCELED, login.getResultCode());
        assertEquals("Cancelled..", response(login).getJSONObject("settings").getString("message"));
    }

    @Test
    public void googleLoginThatCannotSignInReportsTheFailure() throws Exception {
        ShadowActivity unsuccessful = googleLogin(true);
        assertEquals(Activity.RESULT_CANCELED, unsuccessful.getResultCode());
        assertEquals("Google plus login Failed..!", response(unsuccessful).getJSONObject("settings").getString("message"));

        // With Play services reported missing, gplus fails at once, so it is started directly and
        // not through googleLogin.
        System.setProperty("google.services.error", "SERVICE_MISSING");
        ShadowActivity noServices = start(com.teldavo.social.gplus.SocialActivity.class, new Intent("com.teldavo.social.gplus.login"));
        assertEquals(Activity.RESULT_CANCELED, noServices.getResultCode());
        assertEquals("Google plus login Failed..!", response(noServices).getJSONObject("settings").getString("message"));
    }

    @Test
    public void googlePlusShareOpensTheGooglePlusAppOrReportsItMissing() throws Exception {
        Intent share = new Intent("com.teldavo.social.gplus.share").putExtra("GooglePlusShareText", "I am 31").putExtra("GooglePlusShareLink", "https://example.com/app");
        // Nothing resolves the share intent yet, so the share fails with this message.
        ShadowActivity missing = start(com.teldavo.social.gplus.SocialActivity.class, new Intent(share));
        assertEquals(Activity.RESULT_CANCELED, missing.getResultCode());
        assertEquals("Google + application required to share content", response(missing).getJSONObject("settings").getString("message"));

        ResolveInfo plusApp = new ResolveInfo();
        plusApp.activityInfo = new ActivityInfo();
        plusApp.activityInfo.packageName = "com.google.android.apps.plus";
        plusApp.activityInfo.name = "ShareActivity";
        // Registers an app that answers ACTION_SEND with text/plain for that package, so the
        // lookup now finds one.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setPackage(plusApp.activityInfo.packageName).setType("text/plain"), plusApp);
        ShadowActivity shared = start(com.teldavo.social.gplus.SocialActivity.class, new Intent(share));
        Intent sent = shared.getNextStartedActivity();
        assertEquals("I am 31", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Only checks that the link appears somewhere in the extras, not under which key.
        assertTrue(sent.getExtras().toString().contains("https://example.com/app"));

        // AsyncTask work now runs on the calling thread, so the download finishes inside start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the image download runs in place
        // An image that cannot be fetched stops the share: no activity is started and the failure
        // is reported.
        ShadowActivity unreachable = start(com.teldavo.social.gplus.SocialActivity.class, new Intent(share).putExtra("GooglePlusShareImageUrl", "file:///missing/card.png"));
        assertNull(unreachable.getNextStartedActivity());
        assertEquals("Google plus share Failed..!", response(unreachable).getJSONObject("settings").getString("message"));

        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Called directly with only a text and a link, the manager starts the share from the
        // caller activity.
        new GooglePlusManager().onGooglePlusShare(caller, "I am 31", "https://example.com/app", null, null, (String) null, null);
        assertEquals("I am 31", shadowOf(caller).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }
}
