/*
 * Shared string keys for the Google+ activity: intent extras for share content, the two actions
 * that select login or share, result extra keys, and flag names.
 */
package com.teldavo.social.gplus;

public interface Constants {
    String GOOGLE_PLUS_SHARE_TEXT = "GooglePlusShareText";
    String GOOGLE_PLUS_SHARE_IMAGE_URL = "GooglePlusShareImageUrl";
    String GOOGLE_PLUS_SHARE_IMAGE_URI = "GooglePlusShareImageUri";
    String GOOGLE_PLUS_SHARE_DEEP_LINK_ID = "GooglePlusShareDeepLinkId";
    String GOOGLE_PLUS_SHARE_LINK = "GooglePlusShareLink";
    String GOOGLE_PLUS_SHARE_ACTION_LABEL = "GooglePlusShareActionButtonLabel";

    /**
     * SocialActivity compares the launching intent's action against these two values to decide
     * what to run.
     */
    String SOCIAL_ACTION_GPLUS_LOGIN = "com.teldavo.social.gplus.login";
    String SOCIAL_ACTION_GPLUS_SHARE = "com.teldavo.social.gplus.share";

    String DOWNLOADED_IMAGE_NAME = "temp.png";
    String DOWNLOADED_IMAGE_FOLDER = "tempFolder";

    String CIT_RESPONSE_KEY = "citresponse";
    String GP_SOCIAL_RESPONSE_KEY = "Data";

    String DB_IS_GP_LOGIN = "is_gp_login";

    String GPLUS_LOG_ENABLE = "log_enable";
}
