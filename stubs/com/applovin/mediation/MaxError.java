// Stand-in for AppLovin MAX's MaxError (the ad service is not rebuilt). The stand-in ads never
// fail, so none is ever made.
package com.applovin.mediation;

public interface MaxError {
}
