// Stand-in for Facebook Audience Network's AdOptionsView (the ad service is not rebuilt): an empty
// view, since the stand-in ads offer no choices.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
