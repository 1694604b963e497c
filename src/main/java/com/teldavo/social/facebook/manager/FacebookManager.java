/*
 * Entry point for the Facebook features. Each public request method builds the request, either
 * login settings or share content, configures a new manager fragment and swaps it into the
 * caller's container. The fragment's onCreate then starts the SDK flow, and the given callback
 * later gets the result. Login and share go through a normal commit, so the flow starts when the
 * transaction runs; the friends list is committed at once and configured afterwards. Because
 * replace is used, a new request displaces any manager fragment already in that container.
 */
package com.teldavo.social.facebook.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.teldavo.social.facebook.FBConstants;
import com.teldavo.social.facebook.R;

/**
 * Runs one Facebook login, share or friends-list request by putting the matching manager fragment
 * into the given container, where SocialActivity.onActivityResult finds it.
 */
public class FacebookManager implements FBConstants {
    /**
     * Login type recorded on the Social result by the overloads that do not take one.
     */
    private static final String FB_LOGIN = "fb_login";
    /**
     * Default permission list, which the login fragment splits on commas.
     */
    private static final String DEFAULT_READ_PERMISSIONS = "public_profile,email";

    public void onFacebookLogin(FragmentActivity activity, int containerId, FacebookLoginManager.FBLoginCallBack callBack) {
        onFacebookLogin(activity, containerId, callBack, DEFAULT_READ_PERMISSIONS);
    }

    /**
     * @param readPermissions comma-separated, e.g. "public_profile,email"
     */
    public void onFacebookLogin(FragmentActivity activity, int containerId, FacebookLoginManager.FBLoginCallBack callBack, String readPermissions) {
        login(activity, FB_LOGIN, readPermissions, containerId, callBack);
    }

    /**
     * Lets the caller choose the login type and also asks for the friends permission, giving
     * "public_profile,email,user_friends".
     */
    public void onFacebookLogin(FragmentActivity activity, String loginType, int containerId, FacebookLoginManager.FBLoginCallBack callBack) {
        login(activity, loginType, DEFAULT_READ_PERMISSIONS + ",user_friends", containerId, callBack);
    }

    private void login(FragmentActivity activity, String loginType, String readPermissions, int containerId, FacebookLoginManager.FBLoginCallBack callBack) {
        FacebookLoginManager loginManager = new FacebookLoginManager();
        // Configured before being shown, because the fragment reads these values in onCreate.
        loginManager.setLoginListener(loginType, readPermissions, callBack);
        show(activity, containerId, loginManager);
    }

    public void onFacebookShare(String title, String url, String description, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        // Joins title and description, so "Sale" and "Today only" give "Sale\nToday only". An
        // empty description keeps the title alone, and an empty title with a description keeps the
        // description.
        String quote = TextUtils.isEmpty(description) ? title : TextUtils.isEmpty(title) ? description : title + "\n" + description;
        share(activity, containerId, new ShareLinkContent.Builder().setContentUrl(toUri(url)).setQuote(quote).build(), callBack);
    }

    public void shareImageOnFacebook(String imageUrl, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        shareImageOnFacebook(Uri.parse(imageUrl), activity, containerId, callBack);
    }

    public void shareImageOnFacebook(Uri imageUri, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        sharePhoto(activity, containerId, new SharePhoto.Builder().setImageUrl(imageUri).build(), callBack);
    }

    public void shareImageOnFacebook(int imageId, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        // decodeResource returns null when the id is not a decodable image, so the failure is
        // reported at once and no fragment is added.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageId);
        if (bitmap == null) {
            callBack.onFBShareFailed(IMAGE_NOT_FOUND_FROM_REQUEST, activity.getString(R.string.cit_fb_image_not_found));
        } else {
            sharePhoto(activity, containerId, new SharePhoto.Builder().setBitmap(bitmap).build(), callBack);
        }
    }

    public void shareVIDEOnFacebook(Uri videoUri, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        // The video is given as a local URI, not a remote address.
        ShareVideo video = new ShareVideo.Builder().setLocalUrl(videoUri).build();
        share(activity, containerId, new ShareVideoContent.Builder().setVideo(video).build(), callBack);
    }

    public void shareLinkOnFacebook(String link, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        share(activity, containerId, new ShareLinkContent.Builder().setContentUrl(toUri(link)).build(), callBack);
    }

    public void shareTextOnFacebook(String text, FragmentActivity activity, int containerId, FacebookShareManager.FBShareCallBack callBack) {
        // No content URL is set, so only the quote carries the text.
        share(activity, containerId, new ShareLinkContent.Builder().setQuote(text).build(), callBack);
    }

    /**
     * The friends-list fragment is attached at once, before its request starts.
     */
    public void getFriendsList(FragmentActivity activity, int containerId, FacebookFriendsListManager.FBFriendsListCallBack callBack) {
        FacebookFriendsListManager friendsListManager = new FacebookFriendsListManager();
        // commitNow attaches the fragment synchronously, so it is already in the activity when its
        // listener is set on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, friendsListManager).commitNow();
        friendsListManager.setFriendsListListener(activity, callBack);
    }

    private void sharePhoto(FragmentActivity activity, int containerId, SharePhoto photo, FacebookShareManager.FBShareCallBack callBack) {
        share(activity, containerId, new SharePhotoContent.Builder().addPhoto(photo).build(), callBack);
    }

    private void share(FragmentActivity activity, int containerId, ShareContent content, FacebookShareManager.FBShareCallBack callBack) {
        FacebookShareManager shareManager = new FacebookShareManager();
        shareManager.setShareListener(content, callBack);
        show(activity, containerId, shareManager);
    }

    private void show(FragmentActivity activity, int containerId, Fragment fragment) {
        // commit is asynchronous, so the fragment's onCreate, and with it the SDK flow, runs only
        // when the queued transaction executes.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    private static Uri toUri(String url) {
        // An empty or null URL becomes a null URI, which leaves the content URL unset.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
