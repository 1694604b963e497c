/*
 * Restores background location tracking: on any broadcast it loads the extras saved under
 * "SavedBundle" and restarts LocationHelperService with them, but only when the saved type is
 * LOCATION_TYPE_CONTINUOUS_BACKGROUND.
 */
package com.torririo.locationutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RestartBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle b = LocationUtils.loadPreferencesBundle(context, "SavedBundle");
            Intent serviceIntent = new Intent(context, LocationHelperService.class);
            serviceIntent.setAction("com.torririo.locationutils.locationupdate");
            serviceIntent.putExtras(b);
            // A missing type reads as 0, so nothing is started when no extras were saved.
            if (b != null
                    && b.getInt(LocationUtils.LOCATION_TYPE) == LocationUtils.LOCATION_TYPE_CONTINUOUS_BACKGROUND) {
                context.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
