// Stand-in for the MoPub SDK's MoPubLog (the ad service is not rebuilt): only the log level the
// app names.
package com.mopub.common.logging;

public final class MoPubLog {

    private MoPubLog() {
    }

    public enum LogLevel {
        NONE
    }
}
