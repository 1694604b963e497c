/*
 * Stand-in for the Facebook SDK's com.facebook.share.model.ShareVideoContent (not reachable on this
 * machine): the video to share.
 */
package com.facebook.share.model;

public class ShareVideoContent extends ShareContent {
    private final ShareVideo video;

    private ShareVideoContent(Builder builder) {
        video = builder.video;
    }

    @Override
    public String toString() {
        return String.valueOf(video);
    }

    public static class Builder {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(this);
        }
    }
}
