/*
 * Runs one Facebook operation chosen by the launching intent's action, returns the outcome through
 * setResult, then finishes. onCreate first rejects a missing action or a missing network, then
 * creates a FacebookManager and passes it the R.id.frame_content container id together with this
 * activity as the callback. The login, share and friends-list callbacks implemented here turn the
 * outcome into result extras, including a CITResponseHelper JSON string. Image and video shares
 * first obtain storage permission on API 23 and above and resume from onRequestPermissionsResult.
 * onActivityResult forwards Facebook results to the fragment found in frame_content.
 */
package com.teldavo.social.facebook;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.teldavo.social.facebook.manager.FacebookFriendsListManager;
import com.teldavo.social.facebook.manager.FacebookLoginManager;
import com.teldavo.social.facebook.manager.FacebookManager;
import com.teldavo.social.facebook.manager.FacebookShareManager;
import com.teldavo.social.facebook.model.FriendListData;
import com.teldavo.social.facebook.model.Social;
import com.teldavo.social.facebook.utils.CITResponseHelper;
import com.teldavo.social.facebook.utils.LOGApp;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class implements all three manager callback interfaces, so passing this to FacebookManager
 * routes each outcome back here. It implements FBConstants so the keys and codes can be used
 * unqualified.
 */
public class SocialActivity extends FragmentActivity implements FacebookLoginManager.FBLoginCallBack, FBConstants, FacebookShareManager.FBShareCallBack, FacebookFriendsListManager.FBFriendsListCallBack {
    /**
     * Private permission request codes that let onRequestPermissionsResult decide whether to
     * resume the image share or the video share.
     */
    private final int STORAGE_PERMISSION_REQUEST_IMAGE_SHARE = 2533, STORAGE_PERMISSION_REQUEST_VIDEO_SHARE = 3325;
    /**
     * The launching intent is read for input and then reused as the result intent. The returned
     * intent therefore also carries the caller's original action and extras.
     */
    private Intent inputIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before any AccessToken lookup or manager call below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.cit_fb_activity_social);
        inputIntent = getIntent();

        // Activity.RESULT_CANCELED is 0 and is passed as the response code. Because 0 is not 1,
        // setResultAndFinish also sets RESULT_CANCELED, and 0 is stored under RESPONSE_CODE_KEY.
        if (inputIntent == null || inputIntent.getAction() == null) {
            setResultAndFinish(Activity.RESULT_CANCELED, getString(R.string.cit_fb_input_failed), null);
            return;
        } else if (!isNetworkAvailable(SocialActivity.this)) {
            setResultAndFinish(CANCEL_CODE, getString(R.string.cit_fb_network_error), null);
            return;
        }

        // ENABLE_LOG is a static field, so the value stays set for any later code in the process.
        LOGApp.ENABLE_LOG = inputIntent.getBooleanExtra(FACEBOOK_LOG_ENABLE, false);


        // An intent without an action ended above as an input failure; an unknown action ends
        // the same way at the bottom.
        if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_LOGIN)) {
            FacebookManager facebookManager = new FacebookManager();
            //Given Facebook Read Permission
            if (inputIntent.hasExtra(KEY_FB_READ_PERMISSIONS)) {
                // The permissions string is forwarded as given.
                facebookManager.onFacebookLogin(this, R.id.frame_content, this, inputIntent.getStringExtra(KEY_FB_READ_PERMISSIONS));
            } else {
                facebookManager.onFacebookLogin(this, R.id.frame_content, this);
            }
        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_DIALOG_SHARE)) {
            // getExtras() returns null when the intent has no extras at all, so this action
            // requires the caller to send extras. An individual missing key just yields null.
            String titleValue = inputIntent.getExtras().getString(FB_SHARE_TITLE);
            String mShareUrl = inputIntent.getExtras().getString(FB_SHARE_URL);
            String mDescription = inputIntent.getExtras().getString(FB_SHARE_DESCRIPTION);

            FacebookManager facebookManager = new FacebookManager();
            facebookManager.onFacebookShare(titleValue, mShareUrl, mDescription, this, R.id.frame_content, this);

        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_IMAGE_SHARE)) {
            // Only WRITE_EXTERNAL_STORAGE is checked, but both WRITE and READ are requested. When
            // a request is made, the share continues from onRequestPermissionsResult instead of
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(SocialActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_IMAGE_SHARE);
                } else {

                    shareImage();
                }
            } else {
                shareImage();
            }
        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_VIDEO_SHARE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(SocialActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_VIDEO_SHARE);
                } else {
                    videoShare();
                }
            } else {
                videoShare();
            }
        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_LINK_SHARE)) {
            String mHyperLink = inputIntent.getExtras().getString(FB_SHARE_LINK);
            FacebookManager facebookManager = new FacebookManager();
            facebookManager.shareLinkOnFacebook(mHyperLink, this, R.id.frame_content, this);
        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_TEXT_SHARE)) {
            String mText = inputIntent.getExtras().getString(FB_SHARE_TEXT);
            FacebookManager facebookManager = new FacebookManager();
            facebookManager.shareTextOnFacebook(mText, this, R.id.frame_content, this);
        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_FB_FRIENDS_LIST)) {
            // With a current, unexpired token the list is fetched at once. Otherwise login runs
            // with login type FB_LOGIN_FRIENDS_LIST, and onFBLoginSuccess sees that type and calls
            // onCallFriendsList, so the caller receives the friends list rather than a login
            // result.
            AccessToken mAccessToken = AccessToken.getCurrentAccessToken();
            if (mAccessToken != null && !mAccessToken.isExpired()) {
                onCallFriendsList();
            } else {
                FacebookManager facebookManager = new FacebookManager();
                facebookManager.onFacebookLogin(this, FB_LOGIN_FRIENDS_LIST, R.id.frame_content, this);
            }
        } else {
            setResultAndFinish(Activity.RESULT_CANCELED, getString(R.string.cit_fb_input_failed), null);
        }
    }

    /**
     * Uri.parse throws NullPointerException for a null string, so this share needs the video URI
     * extra. It is reached directly or after permission is granted.
     */
    private void videoShare() {
        String videoUriString = inputIntent.getExtras().getString(FB_SHARE_VIDEO_URI);
        FacebookManager facebookManager = new FacebookManager();
        facebookManager.shareVIDEOnFacebook(Uri.parse(videoUriString), this, R.id.frame_content, this);
    }

    /**
     * The image source is chosen in priority order: first a URL string, then a URI string, then an
     * int id. For example, with the URL extra empty and the URI extra set, the Uri overload is
     * used. An id of 0 counts as absent, and with all three absent no share call is made.
     */
    private void shareImage() {
        FacebookManager facebookManager = new FacebookManager();

        String imgUrlString = inputIntent.getExtras().getString(FB_SHARE_IMAGE_URL);
        if (!TextUtils.isEmpty(imgUrlString)) {
            facebookManager.shareImageOnFacebook(imgUrlString, this, R.id.frame_content, this);
        } else {
            String imgUri = inputIntent.getExtras().getString(FB_SHARE_IMAGE_URI);
            if (!TextUtils.isEmpty(imgUri)) {
                facebookManager.shareImageOnFacebook(Uri.parse(imgUri), this, R.id.frame_content, this);
            } else {
                int imageId = inputIntent.getExtras().getInt(FB_SHARE_IMAGE_ID, 0);
                if (imageId != 0)
                    facebookManager.shareImageOnFacebook(imageId, this, R.id.frame_content, this);
            }
        }

    }

    /**
     * Called both directly from onCreate and after a friends-list login. Being protected, it can
     * be overridden by a subclass.
     */
    protected void onCallFriendsList() {
        FacebookManager facebookManager = new FacebookManager();
        facebookManager.getFriendsList(this, R.id.frame_content, this);
    }

    @Override
    public void onFBLoginSuccess(AccessToken mAccessToken, Social mSocial, Object object) {
        // The comparison ignores case. Any other login type returns the login result to the
        // caller.
        if (mSocial.getLoginType().equalsIgnoreCase("fb_login_friends_list")) {
            onCallFriendsList();
        } else {
            // Unlike setResultAndFinish, this success path writes no RESPONSE_CODE_KEY extra. The
            // caller relies on RESULT_OK and the message instead.
            String citResponse = CITResponseHelper.make(true)
                    .setMessage(getString(R.string.cit_fb_login_success))
                    .setData(object)
                    .buildResponse();
            if (inputIntent == null) {
                inputIntent = new Intent();
            }
            inputIntent.putExtra(FB_RESPONSE_KEY, mSocial);
            inputIntent.putExtra(CIT_RESPONSE_KEY, citResponse);
            inputIntent.putExtra(RESPONSE_MESSAGE, getString(R.string.cit_fb_login_success));
            inputIntent.putExtra(USER_DETAILS, mSocial.getProfileData());
            setResult(RESULT_OK, inputIntent);
            finish();
        }

    }

    @Override
    public void onFBLoginFailed(int errorCODE, String errorMSG, Object object) {
        // The failure object is passed through as data, so its String.valueOf text lands under
        // FB_RESPONSE_KEY.
        setResultAndFinish(errorCODE, errorMSG, object);
    }


    @Override
    public void onFBShareSuccess() {
        // Code 1 is the only value setResultAndFinish maps to RESULT_OK.
        setResultAndFinish(1, getString(R.string.cit_fb_share_success), null);
    }

    @Override
    public void onFBShareFailed(int errorCODE, String errorMSG) {
        setResultAndFinish(errorCODE, errorMSG, null);
    }

    @Override
    public void onFBFriendsListSuccess(String friendsList, ArrayList<FriendListData> mFriendListData) {
        if (inputIntent == null) {
            inputIntent = new Intent();
        }
        JSONArray data = new JSONArray();

        try {
            String profileLink = "https://www.facebook.com/profile.php?id=%s";

            // If an exception occurs mid-loop, such as a JSONException or a null list, it is
            // printed. The friends converted so far are still returned, because the response is
            // built after the try block.
            for (FriendListData friend : mFriendListData) {

                JSONObject friendObject = new JSONObject();
                friendObject.put("name", friend.getName());
                friendObject.put("id", friend.getId());

                friendObject.put("profileImgUrl", friend.getProfileImgUrl());
                friendObject.put("profileSmallImage", friend.getProfileImgUrlSmall());
                // Both "url" and "profileLargeImage" hold the large image URL.
                friendObject.put("url", friend.getProfileImgUrlLarge());
                friendObject.put("profileLargeImage", friend.getProfileImgUrlLarge());
                friendObject.put("profileNormalImage", friend.getProfileImgUrlNormal());
                friendObject.put("profileSquareImage", friend.getProfileImgUrlSquare());
                friendObject.put("profileAlbumImage", friend.getProfileImgUrlAlbum());
                friendObject.put("profilelink", String.format(profileLink, friend.getId()));

                // The picture object repeats the same image keys without name, id or link, wrapped
                // as {"data": {...}}.
                JSONObject jsonUrls = new JSONObject();
                jsonUrls.put("profileImgUrl", friend.getProfileImgUrl());
                jsonUrls.put("profileSmallImage", friend.getProfileImgUrlSmall());
                jsonUrls.put("url", friend.getProfileImgUrlLarge());
                jsonUrls.put("profileLargeImage", friend.getProfileImgUrlLarge());
                jsonUrls.put("profileNormalImage", friend.getProfileImgUrlNormal());
                jsonUrls.put("profileSquareImage", friend.getProfileImgUrlSquare());
                jsonUrls.put("profileAlbumImage", friend.getProfileImgUrlAlbum());

                JSONObject jsonData = new JSONObject();
                jsonData.put(FB_RESPONSE_KEY, jsonUrls);

                friendObject.put("picture", jsonData);

                data.put(friendObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The response is sent even when conversion failed, and then holds a partial or empty
        // array.
        String citResponse = CITResponseHelper.make(true)
                .setMessage(getString(R.string.cit_fb_friend_list_success))
                .setData(data)
                .buildResponse();
        inputIntent.putExtra(CIT_RESPONSE_KEY, citResponse);
        inputIntent.putExtra(RESPONSE_MESSAGE, getString(R.string.cit_fb_friend_list_success));
        // The raw list is also returned under FB_RESPONSE_KEY. Here that key holds an ArrayList,
        // not the String that setResultAndFinish stores.
        inputIntent.putExtra(FB_RESPONSE_KEY, mFriendListData);
        setResult(Activity.RESULT_OK, inputIntent);
        finish();
    }

    @Override
    public void onFBFriendsListFailed(int errorCODE, String errorMSG) {
        setResultAndFinish(errorCODE, errorMSG, null);
    }

    /**
     * The shared exit for failures and share success. The same code serves as both the status and
     * the API key in the JSON response, and non-null data is stored as its String.valueOf text.
     * Code 1 gives RESULT_OK, and every other code, including 0 and negatives, gives
     * RESULT_CANCELED. For example, onFBShareFailed(-4, msg) stores -4 under RESPONSE_CODE_KEY and
     * sets RESULT_CANCELED.
     */
    private void setResultAndFinish(int responseCode, String message, Object data) {
        if (inputIntent == null) {
            inputIntent = new Intent();
        }
        String citResponse = CITResponseHelper.make(responseCode)
                .setAPIResponseKey(responseCode)
                .setMessage(message)
                .setData(data)
                .buildResponse();
        inputIntent.putExtra(CIT_RESPONSE_KEY, citResponse);
        if (data != null) {
            inputIntent.putExtra(FB_RESPONSE_KEY, String.valueOf(data));
        }
        inputIntent.putExtra(RESPONSE_CODE_KEY, responseCode);
        inputIntent.putExtra(RESPONSE_MESSAGE, message);
        setResult(responseCode == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, inputIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cast expects the matching manager fragment in frame_content. A different fragment
        // type there would throw ClassCastException, and an empty container skips forwarding.
        // Request codes other than 1 and 2 are ignored.
        switch (requestCode) {
            case REQUEST_CODE_FACEBOOK_LOGIN:
                FacebookLoginManager facebookLoginManager = (FacebookLoginManager)
                        getSupportFragmentManager().findFragmentById(R.id.frame_content);
                if (facebookLoginManager != null) {
                    facebookLoginManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_FACEBOOK_SHARE:
                FacebookShareManager shareManager = (FacebookShareManager)
                        getSupportFragmentManager().findFragmentById(R.id.frame_content);
                if (shareManager != null) {
                    shareManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST_IMAGE_SHARE: {
                // An empty grantResults, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The share is posted to the current thread's looper with a 250 ms delay
                    // instead of running inside the permission callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareImage();
                        }
                    }, 250);
                } else {
                    // If a rationale can still be shown, the user denied without choosing "don't
                    // ask again", and the activity finishes at once with CANCEL_CODE. Otherwise
                    // the explanation dialog is shown, and it finishes with the same code.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SocialActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        setResultAndFinish(CANCEL_CODE, getString(R.string.cit_permission_deny_message), null);
                    } else {
                        showExplanation();
                    }
                }
            }
            break;
            case STORAGE_PERMISSION_REQUEST_VIDEO_SHARE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoShare();
                        }
                    }, 250);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SocialActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        setResultAndFinish(CANCEL_CODE, getString(R.string.cit_permission_deny_message), null);
                    } else {
                        showExplanation();
                    }
                }
            }
            break;
        }
    }

    /**
     * setCancelable(false) blocks touch-outside and the default Back handling. The key listener
     * therefore handles Back itself and ends the same way as the OK button.
     */
    private void showExplanation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SocialActivity.this);
        builder.setMessage(getString(R.string.cit_sdcard_permission));
        builder.setPositiveButton(getString(R.string.cit_ok_button_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                setResultAndFinish(CANCEL_CODE, getString(R.string.cit_permission_deny_message), null);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    setResultAndFinish(CANCEL_CODE, getString(R.string.cit_permission_deny_message), null);
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Returns false unless the app holds both INTERNET and ACCESS_NETWORK_STATE. After that check,
     * it returns true as soon as any network reports CONNECTED. Because the method is static
     * synchronized, it locks on the class.
     */
    public static synchronized boolean isNetworkAvailable(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final int hasPermissionInternet = packageManager.checkPermission(android.Manifest.permission.INTERNET, context.getPackageName());
        final int hasPermissionNetworkState = packageManager.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName());

        if (hasPermissionInternet != PackageManager.PERMISSION_GRANTED || hasPermissionNetworkState != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null ConnectivityManager falls through to false.
        if (connectivityManager != null) {
            // if >= lollipop, use getAllNetworks
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    // getNetworkInfo can return null for a network that just went away.
                    final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            } else {
                //noinspection deprecation
                final NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
                if (networkInfoArray != null) {
                    for (NetworkInfo networkInfo : networkInfoArray) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
