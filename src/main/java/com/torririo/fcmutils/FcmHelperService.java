/*
 * Registers the device with FCM on request and reports the token back to the app. Callers start
 * the service with action ACTION_REGISTER_DEVICE and extras holding the sender ID and an optional
 * log flag. onHandleIntent first checks Play services and shows an error activity if they are
 * unavailable. getFcmRegisterId then initializes Firebase and reads the token, and a non-empty
 * token is saved in preferences and broadcast with a JSON status string, as the instance ID
 * listener does.
 */
package com.torririo.fcmutils;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmHelperService extends IntentService {

    /**
     * Holds the service itself, used as the Context for the preference write and the package-name
     * lookups.
     */
    private Context context = this;
    /**
     * Starts true but is overwritten from each intent's extras, defaulting to false when the flag
     * is absent; onDestroy logs with whatever value the last intent left.
     */
    private boolean isLogEnable = true;

    public FcmHelperService() {
        super("FcmHelperService");
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed before onHandleIntent finishes, so a pending registration is retried.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (checkGooglePlayServicesAvailable()) {

            Bundle bundle = intent.getExtras();
            // Intents without extras are ignored, as are actions other than
            // ACTION_REGISTER_DEVICE.
            if (bundle != null) {
                isLogEnable = bundle.getBoolean(FcmUtils.IS_LOG_ENABLE, false);

                switch (intent.getAction()) {
                    case FcmUtils.ACTION_REGISTER_DEVICE:
                        if (bundle.containsKey(FcmUtils.FCM_SENDER_ID)) {
                            String senderId = bundle.getString(FcmUtils.FCM_SENDER_ID);

                            getFcmRegisterId(senderId);
                        } else {
                            FcmUtils.printLog(isLogEnable, "GCM", "Sender Id must required to register device to GCM server");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void getFcmRegisterId(final String gcm_senderId) {

        try {
            // The sender ID is used as the Firebase application ID; any exception from
            // initialization, such as a default app that already exists, is swallowed so the token
            // is still read from whatever app is set up.
            FirebaseApp.initializeApp(getApplicationContext(), new FirebaseOptions.Builder().setApplicationId(gcm_senderId).build());
        } catch (Exception e) {
        }
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FCM_Token", "Refreshed token: " + refreshedToken);
        // A null or empty token ends here without saving or broadcasting anything.
        if (!TextUtils.isEmpty(refreshedToken))
            sendFcmRegID(refreshedToken);
    }

    private void sendFcmRegID(String regId) {
        FcmDB.setPreference(context, FcmUtils.PREF_FCM_REG_ID, regId);
        Intent intentGcmRegId = new Intent();
        intentGcmRegId.setAction(context.getApplicationContext().getPackageName() + FcmUtils.ACTION_BROADCAST_FCM_REGISTRATION_ID);
        // setPackage confines the broadcast to this application's own receivers.
        intentGcmRegId.setPackage(context.getApplicationContext().getPackageName());
        intentGcmRegId.putExtra(FcmUtils.PREF_FCM_REG_ID, regId);
        intentGcmRegId.putExtra(FcmUtils.RESPONSE, getResponse(regId, !TextUtils.isEmpty(regId)));
        sendBroadcast(intentGcmRegId);
    }

    private String getResponse(String regId, boolean success) {

        JSONObject jobject = new JSONObject();
        try {
            jobject.put(FcmUtils.PREF_FCM_REG_ID, regId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success ? CITFcmResponse
                .make(success)
                .setAPIResponseKey(200)
                .setMessage("success")
                .setData(jobject).buildResponse() : CITFcmResponse
                .make(success)
                .setAPIResponseKey(400)
                .setMessage("Failed to get registration id. Please check your internet connection")
                .setData(jobject).buildResponse();
    }

    // Checks Play services availability and shows an error dialog when they are missing
    private boolean checkGooglePlayServicesAvailable() {
        String playServiceErrorCode = "error code";
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        boolean checkResult = false;
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // Any status other than SUCCESS launches FcmErrorDialogActivity with the status code under
        // the "error code" extra and returns false, so registration is skipped; NEW_TASK is
        // required because the activity is started from a service, not an activity.
        if (result != ConnectionResult.SUCCESS) {
            Intent intentGoogleApi = new Intent(this, FcmErrorDialogActivity.class);
            intentGoogleApi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentGoogleApi.putExtra(playServiceErrorCode, result);
            startActivity(intentGoogleApi);

        } else {
            checkResult = true;
        }
        return checkResult;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FcmUtils.printLog(isLogEnable, "onDestroy", "FcmHelperService Service destroyed");
    }
}
