/*
 * Acts as a helper screen that first makes sure fine location permission is granted, then either
 * checks the device location settings or shows a Play services error dialog, depending on which
 * key the starting intent carries. Permission is requested through PermissionUtils, and this
 * activity forwards its activity and permission results to it. The settings check uses a high
 * accuracy request and asks the user to turn location on when needed; success is signalled with a
 * "googleConnector" broadcast. Failures are broadcast on the package name plus
 * ".cit.locationupdate", with a JSON response whose success_permission value separates denial (0),
 * permanent denial (-1) and settings refusal (1), and the activity then finishes.
 */
package com.torririo.locationutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;

import com.teldavo.citpermissionlib.PermissionDialogClickListener;
import com.teldavo.citpermissionlib.PermissionUtils;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 ***********************************************************************************************************************
 * LocationDialogActivity .java
 *
 * In this activity we are check to enable location and handle result.
 *
 ***********************************************************************************************************************
 * parent extends Activity
 ***********************************************************************************************************************
 */
public class LocationDialogActivity extends Activity implements Serializable, GoogleApiClient.ConnectionCallbacks, DialogInterface {

    /**
     * Request code given to the Play services error dialog; its result only finishes the activity.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1972;
    /**
     * Request code for the location settings resolution, matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1000;
    /**
     * Permission request code that onRequestPermissionsResult checks for, together with a single
     * granted result.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Extras key that holds the Play services error code passed to showPlayServiceErrorDialog.
     */
    String PLAY_SERVICE_ERROR_CODE = "errorcode";
    /**
     * Set by askPermissions and null until then, which is why both result callbacks check it
     * before forwarding.
     */
    PermissionUtils mPermissionUtils;
    Intent intent;
    /**
     * Read from the "userLocationType" extra and echoed back in a success response.
     */
    public int locationType = LocationUtils.locationTypeNonConstant;
    private GoogleApiClient diaGoogleApiClient;
    private LocationSettingsRequest.Builder builder;
    private LocationRequest diaLocationRequest;
    /**
     * Holds the "cit_requestId_control_id" extra, which is echoed back so the caller can match the
     * response to its request.
     */
    private String locationRequestCode;
    private static final int REQUEST_PERMISSION_SETTING = 39;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        intent = getIntent();

        // Without the permission, the settings check waits until the permission callback reports a
        // full grant.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            askPermission();
        } else {
            doTask();
        }
    }

    /**
     * Reads the caller's options from the extras. "LocationProvider" takes precedence over
     * "PlayService" when both are present, and an intent with neither key finishes at once.
     */
    private void doTask() {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            locationRequestCode = intent.getStringExtra("cit_requestId_control_id");
            locationType = intent.getIntExtra("userLocationType", LocationUtils.locationTypeNonConstant);
            if (extras.containsKey("LocationProvider")) {
                // The request and the builder must exist before showLocationDialog builds the
                // settings request from them.
                createLocationRequest();
                initializeGoogleApiClient();
                showLocationDialog();
            } else if (extras.containsKey("PlayService")) {
                // getInt returns 0 when the error code extra is missing.
                showPlayServiceErrorDialog(extras.getInt(PLAY_SERVICE_ERROR_CODE));
            } else {
                finish();
            }
        }
    }

    /**
     * Outcomes are checked in order: a full grant runs the pending task, and any plain denial
     * reports failure with 0. Only when nothing was denied outright does a permanent denial show
     * the explanation dialog.
     */
    private void askPermission() {
        askPermissions("location", "ACCESS_FINE_LOCATION", new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(String requestCode, boolean isGrantedAll, String[] allowPermissions, String[] denyPermissions, String[] neverAskPermissions) {
                if (isGrantedAll) {
                    doTask();
                } else if (denyPermissions != null && denyPermissions.length > 0) {
                    sendLocationBroadcastFailure(0, "User denied location permission.");
                } else if (neverAskPermissions != null && neverAskPermissions.length > 0) {
                    showPermissionErrorDialog(new PermissionDialogClickListener() {
                        @Override
                        public void positiveListener(Activity context, Dialog dialog) {
                        }

                        @Override
                        public void negativeListener(Activity context, Dialog dialog) {
                            // -1 marks a permanent denial that the user dismissed through the
                            // dialog's negative action.
                            sendLocationBroadcastFailure(-1, "User denied location permission.");
                        }
                    });
                }
            }
        });
    }

    /**
     * Creates a high accuracy location request and a settings request builder
     * that always shows the enable-location dialog.
     */
    protected void createLocationRequest() {
        diaLocationRequest = new LocationRequest();
        diaLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        builder = new LocationSettingsRequest.Builder().addLocationRequest(diaLocationRequest);
        builder.setAlwaysShow(true);
    }

    private void initializeGoogleApiClient() {

        diaGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        // The client is disconnected again in each branch below that ends the settings flow.
        diaGoogleApiClient.connect();
    }

    private void showLocationDialog() {

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        diaGoogleApiClient,
                        builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                // Only these three status codes are handled. For RESOLUTION_REQUIRED the activity
                // stays open until the system dialog returns through onActivityResult with
                // REQUEST_CHECK_SETTINGS.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // The settings already satisfy the request, so no dialog is shown and the
                        // caller is told to proceed.
                        diaGoogleApiClient.disconnect();
                        sendBroadcast(new Intent("googleConnector"));
                        finish();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(LocationDialogActivity.this, REQUEST_CHECK_SETTINGS);

                        } catch (IntentSender.SendIntentException e) {
                            diaGoogleApiClient.disconnect();
                            // If the resolution dialog cannot be launched, this is reported the
                            // same way as a refusal, with code 1.
                            sendLocationBroadcastFailure(1, "User denied location permission.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        diaGoogleApiClient.disconnect();
                        sendLocationBroadcastFailure(1, "User denied location permission.");
                        break;
                }
            }
        });
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PermissionUtils sees every result first, such as a return from the app settings screen,
        // before the codes this activity owns are matched.
        if (mPermissionUtils != null) {
            mPermissionUtils.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // Any other result code leaves the activity open.
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        if (diaGoogleApiClient != null) {
                            diaGoogleApiClient.disconnect();
                        }
                        sendLocationBroadcastFailure(1, "User denied location permission.");
                        break;
                    case Activity.RESULT_OK:
                        diaGoogleApiClient.disconnect();
                        sendBroadcast(new Intent("googleConnector"));
                        finish();
                        break;
                }
                break;
            case REQUEST_GOOGLE_PLAY_SERVICES:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionUtils != null) {
            mPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        // Fires only for request code 1 with exactly one permission granted. It then reports
        // success with "permission" set to true instead of going on to the settings check.
        if (requestCode == REQUEST_LOCATION && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("googleConnector");
            intent.putExtra("permission", true);
            sendBroadcast(intent);
            finish();
        }
    }

    private void showPlayServiceErrorDialog(int errorcode) {

        // An error code of -1 shows no dialog.
        if (errorcode != -1) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            // Cancelling the dialog finishes the activity; other outcomes come back through
            // onActivityResult under REQUEST_GOOGLE_PLAY_SERVICES, which also finishes.
            googleAPI.getErrorDialog(this, errorcode, REQUEST_GOOGLE_PLAY_SERVICES, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            }).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }


    /**
     * Every failure path ends here: the response goes out on the package name plus
     * ".cit.locationupdate", and the activity closes.
     */
    private void sendLocationBroadcastFailure(int success_permission, String locationFailReason) {
        Intent intent = new Intent();
        intent.setAction(getPackageName() + ".cit.locationupdate");
        intent.putExtra("response", getResponse(LocationUtils.RESPONSE_FAILURE_CODE, success_permission, null, null, locationFailReason));
        sendBroadcast(intent);
        finish();
    }

    /**
     * For RESPONSE_SUCCESS_CODE, data holds the last saved and current coordinates as strings,
     * plus the location type and the request id. Any other code sends an empty data object with
     * the failure reason as the message. Both branches set the API code and the permission result;
     * for example, a plain denial gives success "0", success_permission "0" and the denial
     * message. A JSONException in the success branch returns null.
     */
    private String getResponse(int responseCode, int permission_success, String currentLatitude, String currentLongitude, String locationFailedReason) {

        String response = null;
        JSONObject locationJsonData = new JSONObject();
        if (responseCode == LocationUtils.RESPONSE_SUCCESS_CODE) {
            try {
                JSONObject savedLocationJson = new JSONObject();
                savedLocationJson.put("last_saved_location_latitude", Double.toString(LocationUtils.last_saved_location.getLatitude()));
                savedLocationJson.put("last_saved_location_longitude", Double.toString(LocationUtils.last_saved_location.getLongitude()));
                savedLocationJson.put("current_location_latitude", currentLatitude);
                savedLocationJson.put("current_location_longitude", currentLongitude);
                savedLocationJson.put("userLocationType", locationType);
                savedLocationJson.put("cit_requestId_control_id", locationRequestCode);

                response = CITResponseHelper.make(true).setMessage("success").setData(savedLocationJson).setAPIResponseKey(LocationUtils.RESPONSE_SUCCESS_CODE).setPermissionResult(permission_success).buildResponse();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            response = CITResponseHelper.make(false).setMessage(locationFailedReason).setData(locationJsonData).setAPIResponseKey(LocationUtils.RESPONSE_FAILURE_CODE).setPermissionResult(permission_success).buildResponse();

        }
        return response;
    }

    /**
     * Opens this app's details page in the system settings for a result under the given request
     * code, where the user can grant permissions by hand.
     */
    private void showExplicitPermissionSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Maps the permission name to manifest permissions through PermissionUtils; an empty or
     * unknown name requests nothing, and the callback never runs. The built object is kept in
     * mPermissionUtils so that activity and permission results can be forwarded to it.
     */
    public void askPermissions(String controlId, String permissionFor, final PermissionUtils.PermissionCallback permissionCallback) {

        if (!TextUtils.isEmpty(permissionFor)) {
            String[] manifestPer = PermissionUtils.getPermission(permissionFor);
            if (manifestPer != null) {

                mPermissionUtils = new PermissionUtils.Builder(this, controlId).requestPermission(manifestPer).setCallback((requestCode, isGrantedAll, allowPermissions, denyPermissions, neverAskPermissions) -> {
                    if (permissionCallback != null) {
                        permissionCallback.onResult(requestCode, isGrantedAll, allowPermissions, denyPermissions, neverAskPermissions);
                    }
                }).build();
                mPermissionUtils.execute();
            }
        }
    }

    /**
     * Relies on mPermissionUtils having been set by askPermissions, which holds because this is
     * only called from that request's callback.
     */
    private void showPermissionErrorDialog(PermissionDialogClickListener dialogInfoCallback) {
        mPermissionUtils.showPermissionErrorDialog(getString(R.string.permission_denied_title_location), getString(R.string.permission_denied_message_location), dialogInfoCallback);
    }
}
