package com.torvalin.agecalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amplitude.api.Amplitude;
import com.teldavo.screennavigation.CITCoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs an analytics event with the stored share source and case when the broadcast arrives.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject properties = new JSONObject();
        try {
            // String.valueOf turns a missing session value into the text "null", so the event is
            // always sent.
            String selectedTarget = String.valueOf(CITCoreActivity.getSessionValue(context, "share_source"));
            String shareCase = String.valueOf(CITCoreActivity.getSessionValue(context, "ratingdummy"));

            // Populate the JSONObject with the selected target and share case
            properties.put("Source", selectedTarget)
                    .put("Case", shareCase);
        } catch (JSONException exception) {
            // Handle exception if JSONException occurs
            System.err.println("Invalid JSON");
            exception.printStackTrace();
        }

        // Log the event to Amplitude with the constructed properties
        Amplitude.getInstance().logEvent("Result - ShareSheet", properties);
    }
}
