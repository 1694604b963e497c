// Stand-in for Google Play services location (com.google.android.gms.location.LocationCallback): not served here.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
