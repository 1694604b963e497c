/*
 * Shared request codes, intent extra keys, action strings, negative failure codes and temp-file
 * names for the Facebook login, share and friends-list flows. As interface fields they are
 * implicitly public static final, so an implementing class can use them unqualified.
 */
package com.teldavo.social.facebook;

/**
 * This is a interface class for Response code variable Declaration and Request code Declaration
 *
 */

public interface Constants {

    /**
     * The two request codes must stay distinct, because a result handler can only tell the login
     * and share flows apart by this value.
     */
    int REQUEST_CODE_FACEBOOK_LOGIN = 1;
    int REQUEST_CODE_FACEBOOK_SHARE = 2;

    String RESPONSE_FRIENDS_JSON = "friendlistjson";

    /* intent KEYS */

    String RESPONSE_CODE_KEY = "responseCode";
    String RESPONSE_MESSAGE = "message";
    String USER_DETAILS = "userdetails";
    String USER_FRIENDS_LIST = "userfriendslist";


    /**
     * Each action string selects one operation and is matched by exact string equality, so a
     * caller must send the value unchanged.
     */
    String SOCIAL_ACTION_FB_LOGIN = "com.teldavo.social.facebook.login";
    String SOCIAL_ACTION_FB_TEXT_SHARE = "com.teldavo.social.facebook.text.share";
    String SOCIAL_ACTION_FB_IMAGE_SHARE = "com.teldavo.social.facebook.img.share";
    String SOCIAL_ACTION_FB_VIDEO_SHARE = "com.teldavo.social.facebook.video.share";
    String SOCIAL_ACTION_FB_LINK_SHARE = "com.teldavo.social.facebook.link.share";
    String SOCIAL_ACTION_FB_FRIENDS_LIST = "com.teldavo.social.facebook.friends.list";

    String SOCIAL_ACTION_FB_DIALOG_SHARE = "com.teldavo.social.facebook.dialog.share";

    String SOCIAL_ACTION_FB_LOGOUT = "com.teldavo.social.facebook.logout";


    /**
     * Extra keys that carry the share content. Which keys a caller fills depends on the chosen
     * share action.
     */
    String FB_SHARE_DESCRIPTION = "fb_share_description";
    String FB_SHARE_TITLE = "fb_share_title";
    String FB_SHARE_URL = "fb_share_url";

    String FB_SHARE_LINK = "fb_share_link";

    String FB_SHARE_IMAGE_ID = "fb_share_id";
    String FB_SHARE_IMAGE_URI = "fb_share_image_uri";
    String FB_SHARE_IMAGE_URL = "fb_share_image_url";
    String FB_SHARE_VIDEO_URI = "fb_share_video_uri";
    String FB_SHARE_TEXT = "fb_share_text";

    String FB_LOGIN_FRIENDS_LIST = "fb_login_friends_list";

    /**
     * Failure codes are all negative, and -2 is not assigned among them.
     */
    int CANCEL_CODE = -1;

    int IMAGE_NOT_FOUND_FROM_REQUEST = -3;
    int FROM_FACEBOOK_ERROR = -4;
    int FACEBOOK_NOT_INSTALLED = -5;
    int FACEBOOK_FREINDS_NOT_FOUND = -6;

    /**
     * Name of a downloaded image file and the folder that holds it.
     */
    String DOWNLOADED_IMAGE_NAME = "temp.png";

    String DOWNLOADED_IMAGE_FOLDER = "temp";

}
