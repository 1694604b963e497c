/*
 * Runs a Google+ login or share inside a transparent activity and returns the outcome to the
 * caller. onCreate reads the launching intent and sets the logging flag. From Android M on, it
 * asks for GET_ACCOUNTS before proceedActions picks login or share from the intent action, and
 * sharing also asks for storage permission. The login and share managers report back through the
 * callback methods. Every reported outcome ends in setResultAndFinish, which puts a JSON status
 * string into the same intent and finishes.
 */
package com.teldavo.social.gplus;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.teldavo.social.gplus.googleplus.GooglePlusLoginManager;
import com.teldavo.social.gplus.googleplus.GooglePlusShareManager;
import com.teldavo.social.gplus.manager.GooglePlusManager;
import com.teldavo.social.gplus.model.Social;
import com.teldavo.social.gplus.utils.CITResponseHelper;
import com.teldavo.social.gplus.utils.LOGApp;
import com.teldavo.social.gplus.utils.SocialUtils;

public class SocialActivity extends FragmentActivity implements Constants, GooglePlusLoginManager.GPLoginCallBack, GooglePlusShareManager.GPShareCallback {
    /**
     * Request codes that let onRequestPermissionsResult tell the accounts prompt apart from the
     * storage prompt.
     */
    private final int GOOGLE_PLUS_ACCOUNTS_PERMISSION_REQUEST = 2533;
    private final int GOOGLE_PLUS_EXTERNAL_DRIVE_ACCESS_PERMISSION_REQUEST = 3325;

    /**
     * The launching intent is reused as the result intent, so the caller gets its own extras back
     * together with the response extras.
     */
    private Intent inputIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before the window and content view
        // are created.
        setTheme(R.style.Transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cit_gplus_activity_social);

        inputIntent = getIntent();
        if (inputIntent == null || inputIntent.getAction() == null) {
            // A code of -1 maps to RESULT_CANCELED in setResultAndFinish.
            setResultAndFinish(-1, "Input failed..!", null);
        } else {
            LOGApp.ENABLE_LOG = inputIntent.getBooleanExtra(GPLUS_LOG_ENABLE, false);

            // Runtime permission checks exist only from Android M; on older versions permissions
            // are granted at install, so the code goes straight on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    // After this request, onRequestPermissionsResult calls proceedActions once the
                    // user grants the permission.
                    requestPermissions(new String[]{android.Manifest.permission.GET_ACCOUNTS}, GOOGLE_PLUS_ACCOUNTS_PERMISSION_REQUEST);
                } else {
                    proceedActions();
                }
            } else {
                proceedActions();
            }
        }
    }

    private void proceedActions() {
        if (inputIntent.getAction().equals(SOCIAL_ACTION_GPLUS_LOGIN)) {
            GooglePlusManager googlePlusManager = new GooglePlusManager();
            // The login manager is hosted in frame_content, which is where onActivityResult later
            // looks it up.
            googlePlusManager.onGooglePlusLogin(this, R.id.frame_content, this);
        } else if (inputIntent.getAction().equals(SOCIAL_ACTION_GPLUS_SHARE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Read and write are requested together under one code, but the result handler
                    // inspects only the first entry, the write permission.
                    requestPermissions(
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            GOOGLE_PLUS_EXTERNAL_DRIVE_ACCESS_PERMISSION_REQUEST);
                } else {
                    gPlusShare();
                }
            } else {
                gPlusShare();
            }
        } else {
            setResultAndFinish(-1, "Input failed..!", null);
        }
    }

    private void gPlusShare() {
        String shareText = inputIntent.getStringExtra(GOOGLE_PLUS_SHARE_TEXT);
        String shareImageUrl = inputIntent.getStringExtra(GOOGLE_PLUS_SHARE_IMAGE_URL);
        String shareImageUri = inputIntent.getStringExtra(GOOGLE_PLUS_SHARE_IMAGE_URI);
        String gPlusDeepLinkId = inputIntent.getStringExtra(GOOGLE_PLUS_SHARE_DEEP_LINK_ID);
        String gPlusShareUrl = inputIntent.getStringExtra(GOOGLE_PLUS_SHARE_LINK);
        String actionButtonLabel = inputIntent.getStringExtra(GOOGLE_PLUS_SHARE_ACTION_LABEL);
        GooglePlusManager googlePlusManager = new GooglePlusManager();

        // An image URL takes precedence over an image URI, and with neither a share without an
        // image is made; for example, if both extras are set, only the URL is used.
        if (!TextUtils.isEmpty(shareImageUrl)) {
            googlePlusManager.onGooglePlusShare(this, shareText, gPlusShareUrl, gPlusDeepLinkId, actionButtonLabel, shareImageUrl, this);
        } else if (!TextUtils.isEmpty(shareImageUri)) {
            googlePlusManager.onGooglePlusShare(this, shareText, gPlusShareUrl, gPlusDeepLinkId, actionButtonLabel, Uri.parse(shareImageUri), this);
        } else {
            googlePlusManager.onGooglePlusShare(this, shareText, gPlusShareUrl, gPlusDeepLinkId, actionButtonLabel, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SocialUtils.REQUEST_CODE_GOOGLE_PLUS_LOGIN:
                // Account selection result goes to the login fragment
                GooglePlusLoginManager googlePlusLoginManager = (GooglePlusLoginManager) getSupportFragmentManager().findFragmentById(R.id.frame_content);
                if (googlePlusLoginManager != null) {
                    googlePlusLoginManager.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onGPLoginSuccess(Social socialObject, Object data) {
        if (inputIntent == null) {
            inputIntent = new Intent();
        }
        // The Social object travels as a separate extra next to the JSON string.
        inputIntent.putExtra(GP_SOCIAL_RESPONSE_KEY, socialObject);
        setResultAndFinish(1, "Google plus login success..!", data);
    }

    @Override
    public void onGPLoginFailed(int errorCode) {
        setResultAndFinish(errorCode, errorCode == -1 ? "Cancelled.." : "Google plus login Failed..!", null);
    }

    /**
     * responseCode becomes the JSON success value and decides the result code: 1 gives "1" and
     * RESULT_OK, while any other value, such as -1 or 0, gives RESULT_CANCELED. An empty message
     * falls back to the login-failed text, and null data leaves the empty JSON object in place.
     */
    private void setResultAndFinish(int responseCode, String message, Object data) {
        if (inputIntent == null) {
            inputIntent = new Intent();
        }
        String jsonString = CITResponseHelper.make(responseCode).setMessage(TextUtils.isEmpty(message) ? "Google plus login Failed..!" : message).setData(data).buildResponse();
        inputIntent.putExtra(CIT_RESPONSE_KEY, jsonString);
        setResult(responseCode == 1 ? RESULT_OK : RESULT_CANCELED, inputIntent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case GOOGLE_PLUS_ACCOUNTS_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedActions();
                } else {
                    // A true rationale means the user denied without choosing not to be asked
                    // again, and the activity just finishes; since no result was set, the caller
                    // receives RESULT_CANCELED with no data. A false value after a denial means
                    // the prompt will not appear again, so an explanation dialog is shown instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.GET_ACCOUNTS)) {
                        finish();
                    } else {
                        showExplanation(getString(R.string.cit_accounts_permission_message));
                    }
                }
                break;
            case GOOGLE_PLUS_EXTERNAL_DRIVE_ACCESS_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The share runs 250 ms later through a Handler on this thread's looper, not
                    // directly inside the permission callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gPlusShare();
                        }
                    }, 250);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        finish();
                    } else {
                        showExplanation(getString(R.string.cit_storage_permission_message));
                    }
                }
                break;
        }
    }

    private void showExplanation(String explanationMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(explanationMessage);
        builder.setPositiveButton(getString(R.string.cit_ok_title), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so an outside touch cannot dismiss it; the OK button and
        // the back-key listener are the only ways out, and both finish the activity.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                // Returning false leaves the key event to default handling after the dialog has
                // been dismissed.
                return false;
            }
        });
        dialog.show();
    }

    @Override
    public void onGPShareFailed(int errorCode) {
        // A code of -1 is reported with the message that the Google+ app is needed, and other
        // codes get the generic share-failed text.
        setResultAndFinish(errorCode, errorCode == -1 ? "Google + application required to share content" : "Google plus share Failed..!", null);
    }
}
