/*
 * Shows the Facebook share dialog from a fragment. setShareListener stores the content and
 * callback, and onCreate registers the result callback and opens the dialog, so the setter has to
 * run before the fragment is attached. Success maps to onFBShareSuccess, while a cancel or an SDK
 * error maps to onFBShareFailed with a code and message.
 */
package com.teldavo.social.facebook.manager;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;
import com.teldavo.social.facebook.BaseFragment;
import com.teldavo.social.facebook.R;

/**
 * Headless fragment that shows the Facebook share dialog for the given content and reports exactly
 * one outcome to its callback.
 */
public class FacebookShareManager extends BaseFragment {
    private CallbackManager callbackManager;
    private ShareContent shareContent;
    private FBShareCallBack callBack;

    public void setShareListener(ShareContent shareContent, FBShareCallBack callBack) {
        this.shareContent = shareContent;
        this.callBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // Built on this fragment so the dialog's result comes back to this fragment's
        // onActivityResult.
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                callBack.onFBShareSuccess();
            }

            @Override
            public void onCancel() {
                callBack.onFBShareFailed(CANCEL_CODE, getString(R.string.cit_fb_cancel));
            }

            @Override
            public void onError(FacebookException error) {
                callBack.onFBShareFailed(FROM_FACEBOOK_ERROR, error.getMessage());
            }
        });
        // Shown only after registerCallback, so the outcome already has a listener.
        shareDialog.show(shareContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the CallbackManager, which fires the callback registered in
        // onCreate; without it no outcome is reported.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public interface FBShareCallBack {
        void onFBShareSuccess();

        void onFBShareFailed(int errorCODE, String errorMSG);
    }
}
