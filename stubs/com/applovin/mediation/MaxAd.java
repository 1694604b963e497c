// Stand-in for AppLovin MAX's MaxAd (the ad service is not rebuilt).
package com.applovin.mediation;

public interface MaxAd {
}
