// Stand-in for the MoPub SDK's MoPubInterstitial (the ad service is not rebuilt). The app only
// declares a field of this type.
package com.mopub.mobileads;

public class MoPubInterstitial {
}
