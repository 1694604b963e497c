// Stand-in for the MoPub SDK's native NativeAd (the ad service is not rebuilt): a loaded ad with
// no content. It makes up no impressions or clicks, so its event listener is not kept.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {

    NativeAd() {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
