// Stand-in for Facebook Audience Network's InterstitialAdListener (the ad service is not rebuilt).
// The app only declares fields of this type.
package com.facebook.ads;

public interface InterstitialAdListener {
}
