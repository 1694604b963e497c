// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (Facebook sign-in; its servers and
// app are not on this machine). A login signs in the user that the caller set through the system
// property fb.user.id (the profile fields come from GraphRequest's fb.user.* properties): it makes
// that user's token the current one and reports success on the main thread. With no fb.user.id set
// it reports a cancel, as when the user backs out of the login screen. logOut() drops the token.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = this.callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId = System.getProperty("fb.user.id");
                if (TextUtils.isEmpty(userId)) {
                    callback.onCancel();
                } else {
                    AccessToken token = new AccessToken(UUID.randomUUID().toString(), userId);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
