package com.teldavo.social.gplus.manager;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.teldavo.social.gplus.googleplus.GooglePlusLoginManager;
import com.teldavo.social.gplus.googleplus.GooglePlusShareManager;

/**
 * Class to handle Google plus related work after implementing Google plus libraries.
 */
@SuppressWarnings({"unused", "JavaDoc", "WeakerAccess"})
public class GooglePlusManager {

    /**
     * Method to logged in using Google plus.
     *
     * @param activity                  Activity
     * @param fragmentContainerId       Integer
     * @param gpLoginCallBackInterfaces To add Google plus login callback in activity.
     */
    public void onGooglePlusLogin(final FragmentActivity activity, final int fragmentContainerId, GooglePlusLoginManager.GPLoginCallBack gpLoginCallBackInterfaces) {
        // A new login fragment is created on every call, so each login gets its own listener and
        // fragment instance.
        final GooglePlusLoginManager googlePlusLoginManager = new GooglePlusLoginManager();
        // The listener is set before the fragment is added, so callbacks are wired up before the
        // fragment runs any login work.
        googlePlusLoginManager.setLoginListener(activity, gpLoginCallBackInterfaces);
        // The transaction runs 180 ms later on a Handler, which binds to the calling thread's
        // Looper; call this from the main thread, or from another thread that has a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment is added to the back stack, so pressing back pops it and leaves the
                // caller's screen in place.
                activity.getSupportFragmentManager().beginTransaction().add(fragmentContainerId, googlePlusLoginManager)
                        .addToBackStack("GooglePlusLoginManager").commit();
            }
        }, 180);
    }


    /**
     * For sharing content on Google plus
     *
     * @param mActivity        calling activity
     * @param shareText        caption for share, giving null value will open Google plus app.
     * @param shareLink        if image url isn't passed; content url :user can able to share only content url but wont able to share image.
     * @param shareDeepLinkId  for deeplinking app after download.(optional value)
     * @param actionButtonText for giving custom text text to be displayed in post.(optional value)
     * @param imgUrl           to share image url.(optional value)
     * @param callback         for getting callbacks in activity.
     */


    public void onGooglePlusShare(Activity mActivity, String shareText,
                                  String shareLink, String shareDeepLinkId, String actionButtonText, String imgUrl, GooglePlusShareManager.GPShareCallback callback) {
        if (TextUtils.isEmpty(imgUrl)) {
            onGooglePlusShare(mActivity, shareText, shareLink, shareDeepLinkId, actionButtonText, callback);
            return;
        }
        GooglePlusShareManager googlePlusShareManager = new GooglePlusShareManager(mActivity);
        String imgName = null;
        int dotIndex = imgUrl.lastIndexOf(".");
        int backSlashIndex = imgUrl.lastIndexOf("/");

        if (dotIndex > backSlashIndex)
            imgName = imgUrl.substring(backSlashIndex + 1, dotIndex);

        // The name falls back to "Temp" when there is no usable dot, or when the dot comes right
        // after the slash.
        if (TextUtils.isEmpty(imgName))
            imgName = "Temp";

        googlePlusShareManager.onGooglePlusShare(shareText, shareLink, shareDeepLinkId, actionButtonText, imgUrl, imgName, callback);

    }

    /**
     * For sharing content on Google plus.
     *
     * @param mActivity        calling activity
     * @param shareText        caption for share, giving null value will open Google plus app.
     * @param shareLink        if image url isn't passed; content url :user can able to share only content url but wont able to share image.
     * @param shareDeepLinkId  for deeplinking app after download.(optional value)
     * @param actionButtonText for giving custom text text to be displayed in post.(optional value)
     * @param imgUri           to share image Uri.(optional value)
     * @param callback         for getting callbacks in activity.
     */
    public void onGooglePlusShare(Activity mActivity, String shareText,
                                  String shareLink, String shareDeepLinkId, String actionButtonText, Uri imgUri, GooglePlusShareManager.GPShareCallback callback) {
        GooglePlusShareManager googlePlusShareManager = new GooglePlusShareManager(mActivity);
        googlePlusShareManager.onGooglePlusShare(shareText, shareLink, shareDeepLinkId, actionButtonText, imgUri, callback);

    }

    /**
     * @param mActivity        calling activity
     * @param shareText        caption for share, giving null value will open Google plus app.
     * @param shareLink        if image url isn't passed; content url :user can able to share only content url but wont able to share image.
     * @param shareDeepLinkId  for deeplinking app after download.(optional value)
     * @param actionButtonText for giving custom text text to be displayed in post.(optional value)
     * @param callback         for getting callbacks in activity.
     */

    public void onGooglePlusShare(Activity mActivity, String shareText,
                                  String shareLink, String shareDeepLinkId, String actionButtonText, GooglePlusShareManager.GPShareCallback callback) {
        GooglePlusShareManager googlePlusShareManager = new GooglePlusShareManager(mActivity);
        // This overload passes a null image Uri and shares only text and links.
        googlePlusShareManager.onGooglePlusShare(shareText, shareLink, shareDeepLinkId, actionButtonText, null, callback);
    }
}
