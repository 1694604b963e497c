// Stand-in for Facebook Audience Network's NativeAdLayout (the ad service is not rebuilt): a plain
// container that layouts hold the native ad views in.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
