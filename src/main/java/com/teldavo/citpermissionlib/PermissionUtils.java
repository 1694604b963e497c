package com.teldavo.citpermissionlib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a set of runtime permissions and reports once, through the callback, which are granted, which
 * were denied, and which were denied for good ("never ask again": no rationale may be shown any more).
 * The host activity forwards onRequestPermissionsResult and onActivityResult to it.
 */
public class PermissionUtils {

    private static final int REQUEST_PERMISSIONS = 7101;
    private static final int REQUEST_SETTINGS = 7102;

    public interface PermissionCallback {
        void onResult(String requestCode, boolean isGrantedAll, String[] allowPermissions, String[] denyPermissions, String[] neverAskPermissions);
    }

    private final Activity activity;
    private final String controlId;
    private final String[] permissions;
    private final PermissionCallback callback;

    private PermissionUtils(Builder builder) {
        activity = builder.activity;
        controlId = builder.controlId;
        permissions = builder.permissions;
        callback = builder.callback;
    }

    /**
     * The manifest permissions for a permission name, or null for a name it doesn't know. Fine location is
     * asked for together with coarse location, as Android 12 and later require.
     */
    public static String[] getPermission(String name) {
        if ("ACCESS_FINE_LOCATION".equals(name)) {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        return null;
    }

    public void execute() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            report();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            report();
        }
    }

    /**
     * Back from the app's settings screen, opened by the error dialog: reports what is granted now.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            report();
        }
    }

    /**
     * The positive button opens the app's settings screen, where a permission denied for good can be granted.
     */
    public void showPermissionErrorDialog(String title, String message, final PermissionDialogClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    listener.positiveListener(activity, (Dialog) dialog);
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), REQUEST_SETTINGS);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.negativeListener(activity, (Dialog) dialog))
                .show();
    }

    private void report() {
        List<String> allow = new ArrayList<>();
        List<String> deny = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                allow.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                deny.add(permission);
            } else {
                neverAsk.add(permission);
            }
        }
        callback.onResult(controlId, allow.size() == permissions.length, allow.toArray(new String[0]),
                deny.toArray(new String[0]), neverAsk.toArray(new String[0]));
    }

    public static class Builder {
        private final Activity activity;
        private final String controlId;
        private String[] permissions = new String[0];
        private PermissionCallback callback;

        public Builder(Activity activity, String controlId) {
            this.activity = activity;
            this.controlId = controlId;
        }

        public Builder requestPermission(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionUtils build() {
            return new PermissionUtils(this);
        }
    }
}
