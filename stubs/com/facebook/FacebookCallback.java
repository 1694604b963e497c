// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (not reachable on this machine):
// how the stand-in login and share report their outcome.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
