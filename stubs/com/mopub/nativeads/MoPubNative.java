// Stand-in for the MoPub SDK's MoPubNative (the ad service is not rebuilt): a request loads an
// empty native ad at once and reports it loaded.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {

    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads have no content to draw, so the renderers are not kept. */
    public void registerAdRenderer(FacebookAdRenderer renderer) {
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
    }

    public void makeRequest() {
        listener.onNativeLoad(new NativeAd());
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
