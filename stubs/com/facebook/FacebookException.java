// Stand-in for the Facebook SDK's com.facebook.FacebookException (not reachable on this machine).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
