package com.torririo.fcmutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Shows the Play services error dialog for the "error code" extra that FcmHelperService sends, then closes.
 */
public class FcmErrorDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int errorCode = getIntent().getIntExtra("error code", 0);
        GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 1972, dialog -> finish()).show();
    }
}
