/*
 * Runs a Google sign-in with no layout of its own and hands the signed-in profile to a listener as
 * a JSON object. Call setLoginListener before the fragment's activity is created, because
 * onActivityCreated builds and connects the GoogleApiClient, and the first onConnected opens the
 * account chooser. The chooser's result comes back through onActivityResult, which passes the
 * account to getProfileInformation, and that in turn reports success or failure. Each ending calls
 * onExit, which closes the loading dialog that initSignUp opened and clears the "is_gp_login"
 * preference. signOut uses the same client and reports through the logout listener.
 */
package com.teldavo.social.gplus.googleplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.social.gplus.BaseFragment;
import com.teldavo.social.gplus.Constants;
import com.teldavo.social.gplus.model.Social;
import com.teldavo.social.gplus.utils.SharedPrefrenceUtil;
import com.teldavo.social.gplus.utils.SocialUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Fragment utilities class, which is responsible for
 * headless google login and getting profile information.
 */
public class GooglePlusLoginManager extends BaseFragment implements Constants {
    String userName;
    protected static final int REQUEST_CODE_TOKEN_AUTH = 0;

    private static final String TAG = "LoginActivity";

    private static final int PROFILE_PIC_SIZE = 400;
    /**
     * These first five keys, together with the literal "image", are the fields of the JSON object
     * passed to onGPLoginSuccess.
     */
    private static final String GP_USER_FIRST_NAME = "firstName";
    private static final String GP_USER_LAST_NAME = "lastName";
    private static final String GP_EMAIL_ID = "email";
    private static final String GP_USER_ID = "userId";
    private static final String GP_USER_NAME = "name";
    private static final String GP_USER_PROFILE_IMAGE = "profileImage";
    private static final String GP_USER_PROFILE_IMAGE_SMALL = "profileImageSmall";
    private static final String GP_USER_PROFILE_IMAGE_MEDIUM = "profileImageMedium";
    private static final String GP_COVER_INFO = "cover_info";
    private static final String GP_COVER_IMAGE = "cover_image";
    private static final String GP_ACCESS_TOKEN = "accessToken";
    private static final String GP_USER_PROFILE_IMAGE_LARGE = "profileImageLarge";
    private static final String GP_USER_PROFILE_IMAGE_NORMAL = "profileImageNormal";
    /**
     * Reset in initSignUp, then rebuilt from scratch on each successful sign-in.
     */
    private JSONObject gPlusLoginObject;
    View view;
    private ProgressDialog progressDialog;
    private FragmentActivity mContext;
    private GPLoginCallBack loginCallBack;
    private GPLogoutCallBack logoutCallBack;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created in onCreateView and passed unchanged to onGPLoginSuccess; the code shown never fills
     * it in.
     */
    private Social social;
    /**
     * Stays true for the life of this instance, so each fragment instance opens the account
     * chooser at most once.
     */
    private boolean signInStarted;

    /**
     * Set Log In event listener
     *
     * @param context  activity context
     * @param listener login callback listener
     */
    public void setLoginListener(FragmentActivity context, GPLoginCallBack listener) {
        // mContext is set only here, and onExit also uses it to write the preference.
        this.mContext = context;
        this.loginCallBack = listener;
    }

    /**
     * Set Log Out event listener
     *
     * @param listener logout callback listener
     */
    public void setLogoutListener(GPLogoutCallBack listener) {
        this.logoutCallBack = listener;
    }

    /**
     * Initiate sign in with account
     * chooser interface, listener is provided to handle callbacks.
     */
    private void signIn() {
        // The chooser's result returns to onActivityResult under this same request code.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, SocialUtils.REQUEST_CODE_GOOGLE_PLUS_LOGIN);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view == null) {
        }
        // Runs before onActivityCreated, so social exists before any login result can arrive.
        social = new Social();
        // headless fragment: no layout is inflated
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here instead of in onCreateView because both the dialog and enableAutoManage need
        // getActivity().
        initSignUp();
    }

    /**
     * Initialization of basic SignUp views and events,
     */
    private void initSignUp() {
        gPlusLoginObject = new JSONObject();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(com.teldavo.social.gplus.R.string.cit_loading_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        // The dialog stays up until onExit dismisses it; outcomes that never reach onExit leave it
        // showing.
        progressDialog.show();

        // Profile, email and id are requested because getProfileInformation reads exactly these
        // fields from the account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .requestId()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Log.e("GooglePlus", "onConnectionFailed:" + connectionResult.getErrorMessage());
                        if (loginCallBack != null) {
                            // Uses the same code 0 as a missing account, so the listener cannot
                            // tell these two failures apart.
                            loginCallBack.onGPLoginFailed(0);
                        }
                        onExit();
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        // Sign-in starts only after the client connects. Calling getSignInIntent
                        // earlier would use an unconnected client. A reconnect after it started
                        // does not open the chooser again.
                        if (!signInStarted) {
                            signInStarted = true;
                            signIn();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        // A suspension is only logged: no callback fires and the dialog stays
                        // open.
                        Log.e("GooglePlus", "Failed to connect:onConnectionSuspended " + cause);
                    }
                })
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // mGoogleApiClient is non-null here only because initSignUp runs in onActivityCreated,
        // before any onStop.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Result codes other than OK and CANCELED are ignored, so neither callback nor onExit runs
        // for them.
        if (responseCode == Activity.RESULT_OK) {
            if (requestCode == SocialUtils.REQUEST_CODE_GOOGLE_PLUS_LOGIN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (result != null && result.isSuccess()) {
                    GoogleSignInAccount googleSignInAccount = result.getSignInAccount();
                    // If the result succeeds but the account is null, nothing else happens: no
                    // callback and no onExit.
                    if (googleSignInAccount != null)
                        getProfileInformation(googleSignInAccount);
                } else {
                    // An unsuccessful sign-in ends as the no-account failure.
                    getProfileInformation(null);
                }
            }

            // Reconnects after the chooser returns; signInStarted is already true, so a later
            // onConnected does not open the chooser again.
            if (requestCode == SocialUtils.REQUEST_CODE_GOOGLE_PLUS_LOGIN) {
                if (!mGoogleApiClient.isConnecting())
                    mGoogleApiClient.connect();
            }
        } else if (responseCode == Activity.RESULT_CANCELED) {
            if (loginCallBack != null) {
                // Code -1 marks a cancelled chooser, as opposed to 0 for the other failures.
                loginCallBack.onGPLoginFailed(-1);
            }
            onExit();
        }
    }

    /**
     * Fetching user's information name, email, profile pic
     */
    @SuppressWarnings("deprecation")
    private void getProfileInformation(GoogleSignInAccount googleSignInAccount) {
        // The try covers the JSONObject calls, which declare JSONException.
        try {
            if (googleSignInAccount != null) {
                String personName = googleSignInAccount.getDisplayName();
                String personGivenName = googleSignInAccount.getGivenName();
                String personFamilyName = googleSignInAccount.getFamilyName();
                String personEmail = googleSignInAccount.getEmail();
                String personId = googleSignInAccount.getId();
                // Each call builds a new object, so no fields carry over from an earlier sign-in.
                gPlusLoginObject = new JSONObject();
                gPlusLoginObject.put(GP_USER_NAME, personName);
                gPlusLoginObject.put(GP_USER_FIRST_NAME, personGivenName);
                gPlusLoginObject.put(GP_USER_LAST_NAME, personFamilyName);
                gPlusLoginObject.put(GP_EMAIL_ID, personEmail);
                // replace "name" with a copy of the name and email fields collected so far
                JSONObject jsonNameObject = new JSONObject(gPlusLoginObject.toString());
                // For example, with display name "A B", given name "A" and family name "B", the
                // key "name" ends up mapped to an object holding name "A B", firstName "A",
                // lastName "B" and the email. With org.json, a null getter value removes its key
                // instead of storing null.
                gPlusLoginObject.put("name", jsonNameObject);
                gPlusLoginObject.put(GP_USER_ID, personId);
                // The "image" key is added only when the account has a photo URL, so listeners
                // must allow for it to be missing.
                if (googleSignInAccount.getPhotoUrl() != null) {
                    gPlusLoginObject.put("image", googleSignInAccount.getPhotoUrl().toString());
                }
                if (loginCallBack != null) {
                    loginCallBack.onGPLoginSuccess(social, gPlusLoginObject);
                }
                // onExit runs after the listener returns, so the dialog is still showing while the
                // listener runs.
                onExit();

            } else {
                if (loginCallBack != null) {
                    loginCallBack.onGPLoginFailed(0);
                }
                onExit();
            }

        } catch (Exception e) {
            // On an exception neither login callback fires, and only onExit runs.
            e.printStackTrace();
            onExit();
        }
    }


    /**
     * Sign-out from google
     */
    public void signOut() {
        // Requires the client built in initSignUp, so call this only after the fragment's activity
        // has been created.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        // Both branches end in onExit, so the dialog closes and the flag is
                        // cleared whatever the outcome.
                        if (status != null && status.isSuccess()) {
                            if (logoutCallBack != null) {
                                logoutCallBack.onGPLogoutSuccess();
                            }
                            onExit();
                        } else {
                            if (logoutCallBack != null) {
                                logoutCallBack.onGPLogoutFailed();
                            }
                            onExit();
                        }
                    }
                });
    }

    public void onExit() {
        // Posting to the main looper lets this be called from callbacks on any thread, while the
        // dialog is still touched only on the UI thread.
        Handler handlerMain = new Handler(Looper.getMainLooper());
        handlerMain.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Stores false after every ending, successful sign-in included; it reads mContext,
                // which only setLoginListener sets.
                SharedPrefrenceUtil.setPrefrence(mContext, "is_gp_login", false);
            }
        });

    }


    /**
     * Failure codes sent by this class are 0 for a connection failure or missing account and -1
     * for a cancelled chooser.
     */
    public interface GPLoginCallBack {
        /**
         * If login is success
         *
         * @param social      social model
         * @param loginObject login object
         */
        void onGPLoginSuccess(Social social, Object loginObject);

        /**
         * If login is failed due to some reason
         *
         * @param errorCode error code
         */
        void onGPLoginFailed(int errorCode);
    }

    /**
     * Exactly one of these methods fires for each signOut call, based on the Status result.
     */
    public interface GPLogoutCallBack {
        /**
         * If logout is success
         *
         */
        void onGPLogoutSuccess();

        /**
         * If logout is failed due to some reason
         *
         */
        void onGPLogoutFailed();
    }

}
