// Stand-in for the Facebook SDK's com.facebook.share.model.ShareVideo (not reachable on this
// machine): a video on the device.
package com.facebook.share.model;

import android.net.Uri;

public class ShareVideo {

    public static class Builder {
        public Builder setLocalUrl(Uri localUrl) {
            return this;
        }

        public ShareVideo build() {
            return new ShareVideo();
        }
    }
}
