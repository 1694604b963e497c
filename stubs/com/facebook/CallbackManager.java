// Stand-in for the Facebook SDK's com.facebook.CallbackManager (not reachable on this machine). The
// stand-in login and share start no Facebook screen and answer their callbacks directly, so no
// activity result is ever theirs: onActivityResult reports it as not handled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
