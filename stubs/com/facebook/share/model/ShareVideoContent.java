// Stand-in for the Facebook SDK's com.facebook.share.model.ShareVideoContent (not reachable on this
// machine): the video to share.
package com.facebook.share.model;

public class ShareVideoContent extends ShareContent {

    public static class Builder {
        public Builder setVideo(ShareVideo video) {
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent();
        }
    }
}
