package com.teldavo.social.facebook.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldavo.social.facebook.utils.LOGApp;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

/**
 * BroadcastReceiver that performs a facebook logout when asked to by broadcast.
 */
public class FBActionReceiver extends BroadcastReceiver {
    /**
     * The log flag is overwritten on every broadcast, and it defaults to false when the extra is
     * absent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Log enable/disable from external client
        LOGApp.ENABLE_LOG = intent.getBooleanExtra("log_enable", false);
        // Logout runs only when the SDK is initialized and the action matches; any other action is
        // ignored apart from updating the log flag.
        if (FacebookSdk.isInitialized()) {
            if ("com.teldavo.social.facebook.logout".equals(intent.getAction())) {
                // Call facebook logout
                LoginManager.getInstance().logOut();
                LOGApp.i("FBActionReceiver", "Logout success");
            }

        } else {
            LOGApp.i("FBActionReceiver", "Facebook SDK is not initialized");
        }

    }
}
