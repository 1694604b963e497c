// Stand-in for the MoPub SDK's NativeErrorCode (the ad service is not rebuilt). The stand-in's
// requests never fail, so it has no codes.
package com.mopub.nativeads;

public enum NativeErrorCode {
}
