package com.teldavo.social.gplus.utils;

/**
 * Request codes used by the social library.
 */

@SuppressWarnings({"unused", "JavaDoc"})
public class SocialUtils {

      /* _______________Google plus_________________ */
    public static final int REQUEST_CODE_GOOGLE_PLUS_LOGIN = 3;
    // These request codes must stay distinct from the other activity-result codes used by the host
    // activity.
    public static final int REQUEST_CODE_GOOGLE_PLUS_SHARE = 4;
}
