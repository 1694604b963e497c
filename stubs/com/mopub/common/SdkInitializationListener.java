// Stand-in for the MoPub SDK's SdkInitializationListener (the ad service is not rebuilt).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
