/*
 * Drives a Facebook login from a fragment. setLoginListener stores the login type, permissions and
 * callback, and onCreate registers the result callback and starts the login, so the setter has to
 * run before the fragment is attached. A successful login leads to a Graph "me" request whose JSON
 * fills a Social model. A cancel, an SDK error or a Graph response without a JSON body each end in
 * onFBLoginFailed instead. The SDK hands its result back through onActivityResult, which forwards
 * it to the CallbackManager created in onCreate.
 */
package com.teldavo.social.facebook.manager;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.teldavo.social.facebook.BaseFragment;
import com.teldavo.social.facebook.R;
import com.teldavo.social.facebook.model.Social;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Headless fragment that signs in to Facebook with the given read permissions, reads the user's
 * profile ("me") from the Graph API and reports exactly one outcome to its callback.
 */
public class FacebookLoginManager extends BaseFragment {
    private CallbackManager callbackManager;
    private FBLoginCallBack callBack;
    private String loginType;
    private String readPermissions;

    public void setLoginListener(String loginType, String readPermissions, FBLoginCallBack callBack) {
        this.loginType = loginType;
        this.readPermissions = readPermissions;
        this.callBack = callBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered before logInWithReadPermissions so the result already has a
        // listener when it arrives.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getProfile(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                callBack.onFBLoginFailed(CANCEL_CODE, getString(R.string.cit_fb_cancel), null);
            }

            @Override
            public void onError(FacebookException error) {
                callBack.onFBLoginFailed(FROM_FACEBOOK_ERROR, error.getMessage(), null);
            }
        });
        // Permissions are split on commas with no trimming, so "public_profile,email" becomes
        // ["public_profile", "email"]. Passing this fragment makes the login result come back to
        // its onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(readPermissions.split(",")));
    }

    private void getProfile(final AccessToken accessToken) {
        Bundle parameters = new Bundle();
        // The Graph API returns only the fields named here, so the profile read below holds
        // nothing else.
        parameters.putString("fields", "id,name,email,first_name,last_name");
        new GraphRequest(accessToken, "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject profile = response.getJSONObject();
                // getJSONObject is null when the request failed, and the response's own text is
                // then sent as the error message.
                if (profile == null) {
                    callBack.onFBLoginFailed(FROM_FACEBOOK_ERROR, response.toString(), null);
                    return;
                }
                Social social = new Social();
                social.setLoginType(loginType);
                social.setProfileData(profile.toString());
                // optString("id") falls back to an empty string, while the later fields pass null
                // as their fallback when missing.
                social.setSocialId(profile.optString("id"));
                social.setName(profile.optString("name", null));
                social.setEmailId(profile.optString("email", null));
                social.setFirstName(profile.optString("first_name", null));
                social.setLastName(profile.optString("last_name", null));
                social.setAccessToken(accessToken.getToken());
                // Built from the social id set above, so it follows whatever id the profile
                // returned.
                social.setProfileImageUrl("https://graph.facebook.com/" + social.getSocialId() + "/picture?type=large");
                callBack.onFBLoginSuccess(accessToken, social, profile);
            }
        }).executeAsync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the registered callback never fires, and the caller gets no
        // outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public interface FBLoginCallBack {
        void onFBLoginSuccess(AccessToken mAccessToken, Social mSocial, Object object);

        void onFBLoginFailed(int errorCODE, String errorMSG, Object object);
    }
}
