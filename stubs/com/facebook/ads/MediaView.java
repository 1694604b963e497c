// Stand-in for Facebook Audience Network's MediaView (the ad service is not rebuilt): an empty
// view, since the stand-in ads carry no media.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
    }
}
