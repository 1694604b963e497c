// Stand-in for Google Play services location (com.google.android.gms.location.SettingsApi): not served here.
// Checks the request against the device's own location providers: a high-accuracy request needs GPS, any
// other request GPS or network. When one is off, the resolution opens the system location settings.
package com.google.android.gms.location;

import android.content.Context;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean needsGps = false;
        for (LocationRequest locationRequest : request.requests) {
            needsGps |= locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        int code;
        if (needsGps && !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            code = LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
        } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !needsGps && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            code = LocationSettingsStatusCodes.SUCCESS;
        } else {
            code = LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        }
        PendingIntent resolution = code != LocationSettingsStatusCodes.RESOLUTION_REQUIRED ? null : PendingIntent.getActivity(
                client.getContext(), 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new PendingResult<>(new LocationSettingsResult(new Status(code, resolution)));
    }
}
