// Stand-in for Google Play services location (com.google.android.gms.location.FusedLocationProviderClient):
// not served here, and it needs the Play services host. The location is the one a caller hands it through
// setLocation: it becomes the last location and goes to every callback that asked for updates.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private static Location lastLocation;
    private static final Map<LocationCallback, Handler> callbacks = new LinkedHashMap<>();

    /** Hands the device's new location to the provider (null: none known). */
    public static synchronized void setLocation(Location location) {
        lastLocation = location;
        if (location == null) return;
        final LocationResult result = new LocationResult(Collections.singletonList(location));
        for (final Map.Entry<LocationCallback, Handler> entry : callbacks.entrySet()) {
            entry.getValue().post(() -> entry.getKey().onLocationResult(result));
        }
    }

    public Task<Location> getLastLocation() {
        return new Task<>(lastLocation);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        synchronized (FusedLocationProviderClient.class) {
            Looper target = looper != null ? looper : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            callbacks.put(callback, new Handler(target));
        }
        return new Task<>(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (FusedLocationProviderClient.class) {
            callbacks.remove(callback);
        }
        return new Task<>(null);
    }
}
