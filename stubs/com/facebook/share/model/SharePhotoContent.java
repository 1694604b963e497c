// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhotoContent (not reachable on this
// machine): the photos to share.
package com.facebook.share.model;

public class SharePhotoContent extends ShareContent {

    public static class Builder {
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
