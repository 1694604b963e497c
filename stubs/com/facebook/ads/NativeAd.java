// Stand-in for Facebook Audience Network's NativeAd (the ad service is not rebuilt): an ad loads at
// once and reports loaded; it has no content, and registering its views reports the impression.
// It makes up no clicks.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    /** The stand-in's ad has no views of its own to watch, so no touch reaches the listener. */
    public void setOnTouchListener(View.OnTouchListener touchListener) {
    }

    public void unregisterView() {
    }

    public void destroy() {
        listener = null;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public static final class LoadConfig {
        private final NativeAdListener listener;

        private LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
