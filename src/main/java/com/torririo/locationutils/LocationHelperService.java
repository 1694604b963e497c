/*
 * Runs a started service that obtains device locations through the Google Play services fused
 * provider and broadcasts each accepted fix as a JSON response inside the app's own package.
 * onStartCommand reads the request settings from the intent, or restores them from preferences
 * after a sticky restart, builds a LocationRequest, then checks permission and providers. If
 * either is lacking, it opens LocationDialogActivity and waits for a "googleConnector" broadcast
 * before trying again. Once the API client connects, the last known location and any periodic
 * updates all flow into onLocationChanged, which filters fixes and hands accepted ones to
 * updateLocation. updateLocation stores the fix in preferences and in
 * LocationUtils.last_saved_location, which the success broadcast and its JSON both read.
 */
package com.torririo.locationutils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelperService extends Service implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,android.location.LocationListener {

    /**
     * Request kind taken from the intent, compared against LocationUtils.LOCATION_TYPE_SINGLE and
     * the two continuous types; it decides whether periodic updates are requested and whether the
     * service outlives its task.
     */
    public int locationType = LocationUtils.locationTypeNonConstant;
    private long interval;
    private long fastestInterval;
    /**
     * Minimum distance in metres between published fixes; the value
     * LocationUtils.DISPLACEMENT_UPDATE (-1) means none is set, which changes both the request
     * built here and the filtering in onLocationChanged.
     */
    private long displacementUpdate;
    private boolean isForceGPS;
    private GoogleApiClient googleApiClient;
    private  FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private String locationRequestCode;
    private boolean isLogEnable;
    /**
     * True while googleConnector is registered, so onDestroy unregisters the receiver only when it
     * is actually registered.
     */
    private boolean isServiceStop;
    private boolean isRegisterConnector;
    private Context context = this;
    /**
     * Last fix accepted by onLocationChanged; it stays null until the first fix arrives.
     */
    private Location currentLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without Play services the fused client cannot be used, so a failure broadcast is sent
        // and the service asks to stop; for a user-resolvable error the check has already opened a
        // dialog.
        if (!checkGooglePlayServicesAvailable()) {
            sendLocationBroadcastFailure(LocationUtils.LOCATION_FAIL_NO_PLAYSERVICE);
            this.stopSelf();
        }
    }

    /**
     * Build a GoogleApiClient
     */
    private void createGoogleClient() {
        // A later call, for example from a new start command or a googleConnector retry,
        // disconnects and drops the old client and then recurses once; the recursive call sees
        // null and builds a fresh client.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // connect() returns before the connection is made; location work starts only in
            // onConnected, which uses the fused client fetched on the next line.
            googleApiClient.connect();
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        } else {
            googleApiClient.disconnect();
            googleApiClient = null;
            createGoogleClient();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Settings are loaded before the stop check, because the stop flag itself comes from the
        // intent or from the stored settings.
        getIntentData(intent);

        if (isServiceStop) {
            LocationUtils.printLog(isLogEnable, "LocationHelperService", "serviceStop");
            stopSelf();
        } else {
            initLocationService();
        }
        // START_STICKY lets the system recreate the service with a null intent; getIntentData then
        // falls back to the settings stored on the previous start.
        return START_STICKY;
    }

    private void initLocationService() {

        // The client is built only when permission and a usable provider exist; otherwise
        // checkForLocationProvider has opened the dialog, and googleConnector calls this method
        // again when the reply comes.
        if (checkForLocationProvider(isForceGPS)) {
            createGoogleClient();
        }

    }
    /**
     * Reads the parameters from the intent and stores them, or restores the stored ones when there is no intent
     * @param intent
     */
    private void getIntentData(Intent intent) {
        // A preference file of its own per app package, kept apart from the default preferences
        // that saveBundle writes to.
        SharedPreferences sharedpreferences = getSharedPreferences("location_sttings_" + getPackageName(), Context.MODE_PRIVATE);
        if (intent != null) {
            SharedPreferences.Editor editor = sharedpreferences.edit();

            // Each value is taken from the intent, falling back to the LocationUtils default when
            // the extra is missing, and written to preferences so that a sticky restart can
            // recover it.
            locationType = intent.getIntExtra(LocationUtils.LOCATION_TYPE, LocationUtils.locationTypeNonConstant);
            editor.putInt(LocationUtils.LOCATION_TYPE, locationType);

            isForceGPS = intent.getBooleanExtra(LocationUtils.IS_FORCE_GPS, false);
            editor.putBoolean(LocationUtils.IS_FORCE_GPS, isForceGPS);


            interval = intent.getLongExtra(LocationUtils.LOCATION_INTERVAL, LocationUtils.INTERVAL);
            editor.putLong(LocationUtils.LOCATION_INTERVAL, interval);

            fastestInterval = intent.getLongExtra(LocationUtils.LOCATION_FASTEST_INTERVAL, LocationUtils.FASTEST_INTERVAL);
            editor.putLong(LocationUtils.LOCATION_FASTEST_INTERVAL, fastestInterval);

            displacementUpdate = intent.getLongExtra(LocationUtils.LOCATION_MIN_DISPLACEMENT_UPDATE, LocationUtils.DISPLACEMENT_UPDATE);
            editor.putLong(LocationUtils.LOCATION_MIN_DISPLACEMENT_UPDATE, displacementUpdate);


            locationRequestCode = intent.getStringExtra(LocationUtils.LOCATION_REQUEST_CODE);
            editor.putString(LocationUtils.LOCATION_REQUEST_CODE, locationRequestCode);


            isLogEnable = intent.getBooleanExtra(LocationUtils.LOCATION_LOG_ENABLE, true);
            editor.putBoolean(LocationUtils.LOCATION_LOG_ENABLE, isLogEnable);

            isServiceStop = intent.getBooleanExtra(LocationUtils.LOCATION_IS_STOP_SERVICE, false);
            editor.putBoolean(LocationUtils.LOCATION_IS_STOP_SERVICE, isServiceStop);

            // commit() writes synchronously, so the values are stored before the service goes on.
            editor.commit();

            // All extras are also copied into default preferences under the "SavedBundle_" prefix;
            // RestartBroadCast reads them back to restart background tracking.
            LocationUtils.saveBundle(context, LocationUtils.PREF_SAVE_BUNDLE_KEY, intent.getExtras());

        } else {
            // Each stored value falls back to the field's current value when absent; for example,
            // locationType stays -1 if nothing was ever stored.
            locationType = sharedpreferences.getInt(LocationUtils.LOCATION_TYPE, locationType);
            isForceGPS = sharedpreferences.getBoolean(LocationUtils.IS_FORCE_GPS, isForceGPS);
            interval = sharedpreferences.getLong(LocationUtils.LOCATION_INTERVAL, interval);
            fastestInterval = sharedpreferences.getLong(LocationUtils.LOCATION_FASTEST_INTERVAL, fastestInterval);
            displacementUpdate = sharedpreferences.getLong(LocationUtils.LOCATION_MIN_DISPLACEMENT_UPDATE, displacementUpdate);
            locationRequestCode = sharedpreferences.getString(LocationUtils.LOCATION_REQUEST_CODE, locationRequestCode);
            isLogEnable = sharedpreferences.getBoolean(LocationUtils.LOCATION_LOG_ENABLE, isLogEnable);
            isServiceStop = sharedpreferences.getBoolean(LocationUtils.LOCATION_IS_STOP_SERVICE, isServiceStop);
        }

        // The request is rebuilt on every start so that it reflects the settings just loaded.
        createLocationRequest();
    }

    /**
     * Creates a location request which setting like interval,current accurate type
     */
    protected void createLocationRequest() {
        locationRequest = LocationRequest.create();
        // Balanced power accuracy is used whatever isForceGPS says; that flag only affects the
        // provider check.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Only a displacement above -1 is applied, so 0 sets a zero-metre minimum while the
        // default -1 leaves the request's own setting.
        if (displacementUpdate > LocationUtils.DISPLACEMENT_UPDATE) {
            locationRequest.setSmallestDisplacement(displacementUpdate);
        }
        // Single requests get no interval because onConnected never registers updates for them;
        // only the two continuous types set interval and fastestInterval.
        if (locationType == LocationUtils.LOCATION_TYPE_CONTINUOUS_FOREGROUND ||
                locationType == LocationUtils.LOCATION_TYPE_CONTINUOUS_BACKGROUND) {
            locationRequest.setInterval(interval);
            locationRequest.setFastestInterval(fastestInterval);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The last known fix is sent through the same filter as live updates, so a caller can get
        // a position before the first periodic update arrives.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener( new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            onLocationChanged(location);
                        }
                    }
                });

        // Every type other than single, including the default -1, registers mLocationCallback for
        // periodic updates.
        if (locationType != LocationUtils.LOCATION_TYPE_SINGLE)
            fusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection and a failed connection produce the same failure broadcast, and
        // neither path reconnects.
        sendLocationBroadcastFailure(LocationUtils.LOCATION_FAIL_API_CLIENT_NOT_CONNECTED);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        sendLocationBroadcastFailure(LocationUtils.LOCATION_FAIL_API_CLIENT_NOT_CONNECTED);

    }

    private boolean checkGooglePlayServicesAvailable() {

        // Returns true only for ConnectionResult.SUCCESS. A user-resolvable error also launches
        // LocationDialogActivity with the error code under "errorcode" and the play-service dialog
        // type; any other error just returns false.
        String playServiceErrorCode = "errorcode";
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int code = api.isGooglePlayServicesAvailable(this);
        boolean isAvailable = false;
        if (code == ConnectionResult.SUCCESS) {
            isAvailable = true;
        } else if (api.isUserResolvableError(code)) {
            Intent intentGoogleApi = new Intent(this, LocationDialogActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
            intentGoogleApi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentGoogleApi.putExtra(playServiceErrorCode, code);
            intentGoogleApi.putExtra("PlayService", LocationUtils.DIALOG_TYPE_PLAY_SERVICE);
            startActivity(intentGoogleApi);
        }

        return isAvailable;
    }

    /**
     * Receives the periodic updates registered in onConnected and forwards one fix per batch to
     * onLocationChanged; an empty batch is ignored.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();

            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                onLocationChanged(location);
            }

        }
    };

    private void updateLocation() {

        // Publishes currentLocation: it writes latitude and longitude as strings through
        // SharedPreferenceUtil, logs them, records the fix as the last saved location, then
        // broadcasts it.
        if (currentLocation != null) {
            String currentLatitude = String.valueOf(currentLocation.getLatitude());
            String currentLongitude = String.valueOf(currentLocation.getLongitude());
            SharedPreferenceUtil.setPreference(context, LocationUtils.CURRENT_LOCATION_LATITUDE, currentLatitude);
            SharedPreferenceUtil.setPreference(context, LocationUtils.CURRENT_LOCATION_LONGITUDE, currentLongitude);
            LocationUtils.printLog(isLogEnable, "LocationHelperService", "updateLocation Latitude :->  " + currentLatitude + "\n Longitude :->  " + currentLongitude
            );
            // Must come before the broadcast, because sendLocationBroadcastSuccess and getResponse
            // read this static field, and onLocationChanged measures later displacement from it.
            LocationUtils.last_saved_location = currentLocation;

            sendLocationBroadcastSuccess(currentLatitude, currentLongitude);
        } else {

            if (currentLocation != null) {
                String currentLatitude = String.valueOf(currentLocation.getLatitude());
                String currentLongitude = String.valueOf(currentLocation.getLongitude());
                SharedPreferenceUtil.setPreference(context, LocationUtils.CURRENT_LOCATION_LATITUDE, currentLatitude);
                SharedPreferenceUtil.setPreference(context, LocationUtils.CURRENT_LOCATION_LONGITUDE, currentLongitude);

                LocationUtils.last_saved_location = currentLocation;

                if (isLogEnable)
                    LocationUtils.printLog(isLogEnable, "LocationHelperService123", "updateLocation Latitude :->  " + currentLatitude + "\n Longitude :->  " + currentLongitude
                    );
                sendLocationBroadcastSuccess(currentLatitude, currentLongitude);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Updates are removed even once onTaskRemoved has disconnected. If the receiver is still
        // registered, it is unregistered here too.
        stopLocationUpdates();
        if(isRegisterConnector){
            unregisterReceiver(googleConnector);
        }
        super.onDestroy();
    }

    /**
     * Builds the JSON response string for a success or failure broadcast
     *
     * @param resposeCode
     * @return
     */
    private String getResponse(int resposeCode, String locationLatitude, String locationLongitude, String locationFailedReason) {
        // On success the data object carries the last-saved and current coordinates, locationType
        // and the request code, with response key 200. On failure it sends an empty data object
        // with the reason as message and key 400. If building the JSON throws, null is returned.
        String response = null;
        JSONObject locationJsonData = new JSONObject();
        if (resposeCode == LocationUtils.RESPONSE_SUCCESS_CODE) {

            try {
                JSONObject savedLocationJson=new JSONObject();
                savedLocationJson.put(LocationUtils.LOCATION_LAST_SAVED_LATITUDE, Double.toString(LocationUtils.last_saved_location.getLatitude()));
                savedLocationJson.put(LocationUtils.LOCATION_LAST_SAVED_LONGITUDE, Double.toString(LocationUtils.last_saved_location.getLongitude()));
                savedLocationJson.put(LocationUtils.CURRENT_LOCATION_LATITUDE, locationLatitude);
                savedLocationJson.put(LocationUtils.CURRENT_LOCATION_LONGITUDE, locationLongitude);
                savedLocationJson.put(LocationUtils.LOCATION_TYPE, locationType);
                savedLocationJson.put(LocationUtils.LOCATION_REQUEST_CODE, locationRequestCode);

                // CITResponseHelper assembles the final string; a permission result of 1 is passed
                // on both paths.
                response = CITResponseHelper.make(true).setMessage("success")
                        .setData(savedLocationJson)
                        .setAPIResponseKey(LocationUtils.RESPONSE_SUCCESS_CODE)
                        .setPermissionResult(1).buildResponse();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            response = CITResponseHelper.make(false).setMessage(locationFailedReason)
                    .setData(locationJsonData)
                    .setAPIResponseKey(LocationUtils.RESPONSE_FAILURE_CODE)
                    .setPermissionResult(1).buildResponse();
        }

        return response;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only background tracking survives the app's task being removed; every other type
        // disconnects and stops, and onDestroy then removes any remaining updates.
        if (locationType != LocationUtils.LOCATION_TYPE_CONTINUOUS_BACKGROUND) {
            if (googleApiClient != null) {
                googleApiClient.disconnect();
            }
            stopSelf();
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Removes location updates and disconnects the api client
     */
    private void stopLocationUpdates() {
        // Updates are removed only when a client was created, since both the fused client and the
        // registration of the callback follow from createGoogleClient.
        if (googleApiClient != null) {
            if (fusedLocationClient != null)
                fusedLocationClient.removeLocationUpdates(mLocationCallback);
            googleApiClient.disconnect();
        }
        if(isRegisterConnector){
            stopSelf();
        }
    }

    /**
     * The first fix is always published. A fix at the same coordinates is not published again. A
     * fix at new coordinates with displacement set replaces currentLocation and is published only
     * when it lies at least displacementUpdate metres from the last saved location. A fix at new
     * coordinates with no displacement set replaces currentLocation and is published.
     */
    @Override
    public void onLocationChanged(Location location) {

        if (currentLocation == null) {
            currentLocation = location;
            updateLocation();
        } else if (currentLocation.getLongitude() == location.getLongitude() && currentLocation.getLatitude() == location.getLatitude() ||
                displacementUpdate != LocationUtils.DISPLACEMENT_UPDATE) {
            // Reached for an identical fix or whenever a displacement is set; identical fixes fail
            // this test and are dropped.
            if ((currentLocation.getLongitude() != location.getLongitude()
                    || currentLocation.getLatitude() != location.getLatitude()) && displacementUpdate != LocationUtils.DISPLACEMENT_UPDATE) {
                // Example with displacementUpdate 50: a fix 30 m from the last saved location is
                // dropped and currentLocation keeps its old value, while a fix 60 m away replaces
                // it and is published.
                if (LocationUtils.last_saved_location.distanceTo(location) >= displacementUpdate) {

                    currentLocation = location;
                    updateLocation();
                }
            }
        } else {

            // No displacement is set and the coordinates differ, for example latitude 10.0
            // becoming 10.0001, so the fix is published however small the move.
            currentLocation = location;
            updateLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    private boolean checkForLocationProvider(Boolean isForceGPS) {

        // Returns true only when location permission is granted and a suitable provider is on: GPS
        // when isForceGPS is set, otherwise GPS or network. Every false outcome opens the dialog.
        boolean hasProvider = false;
        if (!isPermissionAllowed()) {
            startLocationDiaActiviy();
        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Example: with isForceGPS false and only network enabled the check passes; with
            // isForceGPS true and the same state the dialog opens.
            Boolean statusGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Boolean statusNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isForceGPS && !statusGps) {
                startLocationDiaActiviy();
            } else if (!statusGps && !statusNetwork) {
                startLocationDiaActiviy();
            } else {
                hasProvider = true;
            }
        }

        return hasProvider;
    }

    public boolean isPermissionAllowed() {
        // Either fine or coarse permission is enough; onConnected runs only after this check
        // passed, which is why it suppresses the MissingPermission lint.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

    }

    private void startLocationDiaActiviy() {
        // The receiver is registered before the dialog starts, so the dialog's "googleConnector"
        // reply cannot arrive unheard; isRegisterConnector records this for onDestroy and for the
        // receiver itself.
        registerReceiver(googleConnector, new IntentFilter("googleConnector"));
        isRegisterConnector=true;
        Intent dialogIntent = new Intent(LocationHelperService.this, LocationDialogActivity.class);
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra key "LocationProvider" equals its own value
        // LocationUtils.DIALOG_TYPE_LOCATION_PROViDER; the request code and location type are
        // passed along to the dialog.
        dialogIntent.putExtra("LocationProvider", LocationUtils.DIALOG_TYPE_LOCATION_PROViDER);

        dialogIntent.putExtra(LocationUtils.LOCATION_REQUEST_CODE, locationRequestCode);
        dialogIntent.putExtra("locationResponseType", locationType);
        startActivity(dialogIntent);
    }

    BroadcastReceiver googleConnector = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the reply has no "permission" extra, the service retries the same way as for a
            // granted reply. An explicit false leaves it idle. The receiver unregisters itself
            // before acting on the reply, so a retry that opens the dialog again can register it
            // anew.
            unregisterReceiver(this);
            isRegisterConnector=false;
            if (intent != null && intent.hasExtra("permission")) {
                boolean permission = intent.getBooleanExtra("permission", false);
                if (permission) {
                    // A grant reruns the whole permission and provider check, which may open the
                    // dialog once more.
                    initLocationService();
                }
            }else {
                initLocationService();
            }
        }


    };


    /**
     * Broadcasts the updated location
     *
     * @param latiude
     * @param longitude
     */
    private void sendLocationBroadcastSuccess(String latiude, String longitude) {
        Intent intent = new Intent();
        // The action is the package name followed by ".cit.locationupdate", and setPackage limits
        // delivery to receivers inside this app.
        intent.setAction(context.getPackageName() + LocationUtils.LOCATION_REQUEST_BROADCAST_ACTION);
        // updateLocation sets last_saved_location just before calling this method, so these values
        // describe the same fix as the current coordinates.
        intent.putExtra(LocationUtils.LOCATION_LAST_SAVED_LATITUDE, Double.toString(LocationUtils.last_saved_location.getLatitude()));
        intent.putExtra(LocationUtils.LOCATION_LAST_SAVED_LONGITUDE, Double.toString(LocationUtils.last_saved_location.getLongitude()));
        intent.putExtra(LocationUtils.CURRENT_LOCATION_LATITUDE, latiude);
        intent.putExtra(LocationUtils.CURRENT_LOCATION_LONGITUDE, longitude);
        intent.putExtra(LocationUtils.LOCATION_RESPONSE_TYPE, LocationUtils.LOCATION_TYPE_LAST_SAVED);
        // Both lines use the same key, so the later put wins and receivers read locationType, an
        // int, under LOCATION_RESPONSE_TYPE.
        intent.putExtra(LocationUtils.LOCATION_RESPONSE_TYPE, locationType);
        intent.putExtra(LocationUtils.LOCATION_REQUEST_CODE, locationRequestCode);
        // The same data is also packed as a JSON string under RESPONSE.
        intent.putExtra(LocationUtils.RESPONSE, getResponse(LocationUtils.RESPONSE_SUCCESS_CODE, latiude, longitude, null));
        intent.setPackage(context.getPackageName());
        sendBroadcast(intent);
    }

    private void sendLocationBroadcastFailure(String locationFailReason) {
        Intent intent = new Intent();
        intent.setAction(context.getPackageName() + LocationUtils.LOCATION_REQUEST_BROADCAST_ACTION);
        // Failure broadcasts carry only the JSON response, with the reason as its message; they
        // use the same action and package as success broadcasts, so one receiver gets both.
        intent.putExtra(LocationUtils.RESPONSE, getResponse(LocationUtils.RESPONSE_FAILURE_CODE, null, null, locationFailReason));
        LocationUtils.printLog(isLogEnable, "sendBroadcast", "sendBroadcast");
        intent.setPackage(context.getPackageName());
        sendBroadcast(intent);
    }

    public void setType(@LocationUtils.LocationRequestType String type) {

    }

    public void getActionName(@LocationUtils.LocationBroadcastAction String actionName) {

    }

    public void LocationInterval(@LocationUtils.LocationInterval int lInterval){

    }
    private void setResult(Intent intent, String message, String permission, String filePath) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("success_permission", message);
            resultJson.put("success", permission);
            resultJson.put("qr_image_path", filePath);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("RESPONSE", resultJson.toString());
    }
}
