// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer (the ad service is not rebuilt); it
// draws nothing.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
