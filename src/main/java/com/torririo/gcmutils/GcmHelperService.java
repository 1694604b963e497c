/*
 * Runs on the IntentService worker thread and handles two kinds of intents, after first confirming
 * that Google Play services is present. A registration intent that carries a sender id fetches an
 * instance ID token, stores it in shared preferences and broadcasts it together with a JSON
 * response string. A received push message is re-broadcast with all of its extras. Both broadcasts
 * use the app's own package name as a prefix of the action and as the target package, so only that
 * package receives them. Logging for each intent follows the log flag in that intent's extras.
 */
package com.torririo.gcmutils;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmHelperService extends IntentService {

    /**
     * The service itself; every Context call below goes through it.
     */
    private Context context = this;
    /**
     * Starts true, so logs print until an intent with extras arrives. onHandleIntent then reads it
     * from the extras with a default of false, and onDestroy logs with whatever the last intent
     * left.
     */
    private boolean is_Gcm_Log_Enable = true;


    public GcmHelperService() {
        super("GcmHelperService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_REDELIVER_INTENT makes the system restart the service and deliver the last intent
        // again if the process is killed before it is handled, so a pending registration is
        // retried.
        return START_REDELIVER_INTENT;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // When Play services is missing, the intent is dropped after the error screen is launched,
        // and nothing is broadcast.
        if (checkGooglePlayServicesAvailable()) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                is_Gcm_Log_Enable = extras.getBoolean(GcmUtils.IS_LOG_ENABLE, false);
                switch (intent.getAction()) {
                    case GcmUtils.ACTION_REGISTER_DEVICE:
                        if (extras.containsKey(GcmUtils.GCM_SENDER_ID)) {
                            String projectNumber = extras.getString(GcmUtils.GCM_SENDER_ID);
                            getGcmRegisterId(projectNumber);
                        } else {
                            GcmUtils.printLog(is_Gcm_Log_Enable, "GCM", "Sender Id must required to register device to GCM server");
                        }
                        break;
                    case "com.google.android.c2dm.intent.RECEIVE":
                        Intent intentGcmMessage = new Intent();
                        // The action is the package name plus ".cit.push", so each app listens on
                        // its own action, for example "com.example.app.cit.push".
                        intentGcmMessage.setAction(context.getApplicationContext().getPackageName() + GcmUtils.ACTION_BROADCAST_GCM_PUSH_MESSAGE_EXTRA);
                        intentGcmMessage.setPackage(context.getApplicationContext().getPackageName());
                        intentGcmMessage.putExtras(extras);
                        sendBroadcast(intentGcmMessage);
                        GcmUtils.printLog(is_Gcm_Log_Enable, "onHandleIntent", "Push message received >>" + extras);
                        break;
                }
            }
        }
    }

    /**
     * Blocking network call, allowed here because onHandleIntent runs off the main thread. On
     * IOException the token stays "" and sendGcmRegID still runs, so listeners always get a
     * broadcast, in that case carrying the failure response.
     */
    private void getGcmRegisterId(String projectNumber) {

        String token = "";
        InstanceID instanceID = InstanceID.getInstance(context);
        try {
            token = instanceID.getToken(projectNumber, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            GcmUtils.printLog(is_Gcm_Log_Enable, "GCM Registration ID", token);
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendGcmRegID(token);
    }

    private void sendGcmRegID(String token) {
        // The token is saved before the broadcast, so a receiver that reads the preference sees
        // the new value; a failed fetch saves "".
        SharedPreferenceUtil.setPreference(context, GcmUtils.PREF_GCM_REG_ID, token);
        Intent intentGcmRegId = new Intent();
        intentGcmRegId.setAction(context.getApplicationContext().getPackageName() + GcmUtils.ACTION_BROADCAST_GCM_REGISTRATION_ID);
        intentGcmRegId.setPackage(context.getApplicationContext().getPackageName());
        intentGcmRegId.putExtra(GcmUtils.PREF_GCM_REG_ID, token);
        // Success means a non-empty token; an empty one yields the 400 failure response.
        intentGcmRegId.putExtra(GcmUtils.RESPONSE, getResponse(token, token != null && !token.isEmpty()));
        sendBroadcast(intentGcmRegId);
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkGooglePlayServicesAvailable() {

        String PLAY_SERVICE_ERROR_CODE = "error code";
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        // Any code other than SUCCESS is passed on to the error activity under the "error code"
        // extra.
        int errorCode = api.isGooglePlayServicesAvailable(this);
        if (errorCode == ConnectionResult.SUCCESS) {
            return (true);
        } else {

            Intent intentGoogleApi = new Intent(GcmHelperService.this, GcmErrorDialogActivity.class);
            // NEW_TASK is needed because the activity is started from a service rather than from
            // an activity.
            intentGoogleApi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentGoogleApi.putExtra(PLAY_SERVICE_ERROR_CODE, errorCode);
            startActivity(intentGoogleApi);
            return (false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GcmUtils.printLog(is_Gcm_Log_Enable, "onDestroy", "GcmHelperService Service destroyed");
    }

    /**
     * Wraps the token in a data object keyed "DEVICE_TOKEN". On success it builds settings with
     * success "1", message "success" and api_resp_code "200"; on failure it builds success "0",
     * code "400" and the connection message. The JSONException catch covers only the put, so the
     * response is built either way.
     */
    private String getResponse(String token, boolean success) {


        String response;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(GcmUtils.PREF_GCM_REG_ID, token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            response = CITResponseHelper.make(true).setAPIResponseKey(200).setMessage("success").setData(jsonObject).buildResponse();
        } else {
            response = CITResponseHelper.make(false).setAPIResponseKey(400).setMessage("Failed to get registration id. Please check your internet connection").setData(jsonObject).buildResponse();

        }
        return response;
    }
}
