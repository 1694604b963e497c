// Stand-in for the AppLovin SDK's configuration (the ad service is not rebuilt): the app only
// receives it on initialisation.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}
