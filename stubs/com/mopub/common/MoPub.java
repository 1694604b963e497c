// Stand-in for the MoPub SDK's entry point (the ad service is not rebuilt): initialisation
// finishes at once and calls its listener back straight away.
package com.mopub.common;

import android.content.Context;

public final class MoPub {

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
