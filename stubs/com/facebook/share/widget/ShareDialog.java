// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (the Facebook app and servers
// are not on this machine). show() reports success on the main thread, unless
// the caller set the system property fb.share.failure: "cancel" reports a cancel (the user backed
// out), any other text an error with that message.
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String failure = System.getProperty("fb.share.failure");
                if (callback == null) {
                    return;
                } else if (TextUtils.isEmpty(failure)) {
                    callback.onSuccess(new Sharer.Result());
                } else if ("cancel".equals(failure)) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException(failure));
                }
            }
        });
    }
}
