// Stand-in for AppLovin MAX's MaxInterstitialAd (the ad service is not rebuilt): an ad loads at
// once and reports loaded; showing it displays nothing and reports it displayed, then hidden.
// It makes up no clicks.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
