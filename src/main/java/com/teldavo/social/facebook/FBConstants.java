/*
 * Request codes, intent keys, action strings and result codes for the Facebook flows run by
 * SocialActivity. It adds the response keys, the logging flag and the read-permissions key. Values
 * shared with Constants are identical strings and numbers.
 */
package com.teldavo.social.facebook;

/**
 * This is a interface class for Response code variable Declaration and Request code Declaration
 *
 */

public interface FBConstants {

    /**
     * SocialActivity.onActivityResult switches on these values to pick which manager fragment
     * receives a returned result.
     */
    int REQUEST_CODE_FACEBOOK_LOGIN = 1;
    int REQUEST_CODE_FACEBOOK_SHARE = 2;

    String RESPONSE_FRIENDS_JSON = "friendlistjson";
    /**
     * Under this key the result intent carries the JSON text built by CITResponseHelper on every
     * success and failure path.
     */
    String CIT_RESPONSE_KEY = "citresponse";
    /**
     * The type stored under this key depends on the path: the login success path stores a Social
     * object, the friends-list path an ArrayList, and setResultAndFinish a String. It is also the
     * nested key inside each friend's picture JSON.
     */
    String FB_RESPONSE_KEY = "data";
    /**
     * A boolean extra that is copied into LOGApp.ENABLE_LOG and defaults to false when absent.
     */
    String FACEBOOK_LOG_ENABLE = "log_enable";

    /* intent KEYS */

    String RESPONSE_CODE_KEY = "responseCode";
    String RESPONSE_MESSAGE = "message";
    String USER_DETAILS = "userdetails";
    String USER_FRIENDS_LIST = "userfriendslist";


    String SOCIAL_ACTION_FB_LOGIN = "com.teldavo.social.facebook.login";
    String SOCIAL_ACTION_FB_TEXT_SHARE = "com.teldavo.social.facebook.text.share";
    String SOCIAL_ACTION_FB_IMAGE_SHARE = "com.teldavo.social.facebook.img.share";
    String SOCIAL_ACTION_FB_VIDEO_SHARE = "com.teldavo.social.facebook.video.share";
    String SOCIAL_ACTION_FB_LINK_SHARE = "com.teldavo.social.facebook.link.share";
    String SOCIAL_ACTION_FB_FRIENDS_LIST = "com.teldavo.social.facebook.friends.list";

    String SOCIAL_ACTION_FB_DIALOG_SHARE = "com.teldavo.social.facebook.dialog.share";

    String SOCIAL_ACTION_FB_LOGOUT = "com.teldavo.social.facebook.logout";


    String FB_SHARE_DESCRIPTION = "fb_share_description";
    String FB_SHARE_TITLE = "fb_share_title";
    String FB_SHARE_URL = "fb_share_url";

    String FB_SHARE_LINK = "fb_share_link";

    String FB_SHARE_IMAGE_ID = "fb_share_id";
    String FB_SHARE_IMAGE_URI = "fb_share_image_uri";
    String FB_SHARE_IMAGE_URL = "fb_share_image_url";
    String FB_SHARE_VIDEO_URI = "fb_share_video_uri";
    String FB_SHARE_TEXT = "fb_share_text";

    /**
     * SocialActivity compares a login type against the literal "fb_login_friends_list", which
     * equals this value, to continue into the friends list after login.
     */
    String FB_LOGIN_FRIENDS_LIST = "fb_login_friends_list";

    /**
     * When this extra is present, its string is passed unparsed to the login call that takes
     * permissions.
     */
    String KEY_FB_READ_PERMISSIONS = "cit_fb_read_permissions";

    /**
     * SocialActivity maps only code 1 to RESULT_OK, so each of these codes yields RESULT_CANCELED.
     */
    int CANCEL_CODE = -1;

    int IMAGE_NOT_FOUND_FROM_REQUEST = -3;
    int FROM_FACEBOOK_ERROR = -4;
    int FACEBOOK_NOT_INSTALLED = -5;
    int FACEBOOK_FRIENDS_NOT_FOUND = -6;

    String DOWNLOADED_IMAGE_NAME = "temp.png";

    String DOWNLOADED_IMAGE_FOLDER = "temp";

}
