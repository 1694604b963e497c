// Stand-in for MoPub's Facebook Audience Network renderer (the ad service is not rebuilt); it
// draws nothing, so the view ids are not kept.
package com.mopub.nativeads;

public class FacebookAdRenderer {

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
    }

    public static class FacebookViewBinder {

        private FacebookViewBinder() {
        }

        public static class Builder {

            public Builder(int layoutId) {
            }

            public Builder titleId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public Builder advertiserNameId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
