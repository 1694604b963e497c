// Stand-in for Facebook Audience Network's InterstitialAd (the ad service is not rebuilt). The app
// never creates one; it only releases its fields.
package com.facebook.ads;

public class InterstitialAd implements Ad {

    public void destroy() {
    }
}
