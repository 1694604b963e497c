// Stand-in for the MoPub SDK's SdkConfiguration (the ad service is not rebuilt). The stand-in
// needs no ad unit or log level, so they are not kept.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public final class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static final class Builder {

        public Builder(String adUnitId) {
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
