/*
 * Stores each refreshed Firebase instance ID token in preferences and announces it to the app by
 * broadcast. onTokenRefresh fetches the new token and passes it to sendRegistrationToServer. That
 * method saves the token under the DEVICE_TOKEN key, then sends a package-restricted intent
 * carrying the raw token and a JSON status string that getResponse builds through CITFcmResponse.
 */
package com.torririo.fcm;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torririo.fcmutils.CITFcmResponse;
import com.torririo.fcmutils.FcmDB;
import com.torririo.fcmutils.FcmUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import org.json.JSONException;
import org.json.JSONObject;

public class CITFcmInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "FcmIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "FCM Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Stores the token in preferences and broadcasts it to the application.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        FcmDB.setPreference(getApplicationContext(), FcmUtils.PREF_FCM_REG_ID, token);
        try {
            Intent intentGcmRegId = new Intent();
            // The action is the package name plus the registration suffix, e.g.
            // com.example.app.cit.registrationId, so receivers must listen for that app-specific
            // string; setPackage keeps delivery inside this app.
            intentGcmRegId.setAction(getApplicationContext().getPackageName() + FcmUtils.ACTION_BROADCAST_FCM_REGISTRATION_ID);
            intentGcmRegId.setPackage(getApplicationContext().getPackageName());
            intentGcmRegId.putExtra(FcmUtils.PREF_FCM_REG_ID, token);
            intentGcmRegId.putExtra(FcmUtils.RESPONSE, getResponse(token, !TextUtils.isEmpty(token)));
            sendBroadcast(intentGcmRegId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getResponse(String regId, boolean success) {

        JSONObject jobject = new JSONObject();
        try {
            jobject.put(FcmUtils.PREF_FCM_REG_ID, regId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For token "abc" this yields settings with success "1", api_resp_code "200" and message
        // "success", plus data {"DEVICE_TOKEN":"abc"}; a null or empty token gives success "0",
        // code "400" and the connection message instead.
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
}
