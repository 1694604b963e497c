/*
 * Callbacks for the permission error dialog's buttons; the positive one runs just before the app's
 * settings screen opens.
 */
package com.teldavo.citpermissionlib;

import android.app.Activity;
import android.app.Dialog;

/**
 * Answers the buttons of PermissionUtils.showPermissionErrorDialog.
 */
public interface PermissionDialogClickListener {

    void positiveListener(Activity context, Dialog dialog);

    void negativeListener(Activity context, Dialog dialog);
}
