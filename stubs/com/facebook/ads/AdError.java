// Stand-in for Facebook Audience Network's AdError (the ad service is not rebuilt). The stand-in
// ads never fail, so none is ever made.
package com.facebook.ads;

public interface AdError {
    String getErrorMessage();
}
