// Stand-in for the Facebook SDK's AppEventsLogger (an analytics service). The app only creates
// loggers and logs nothing through them.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }
}
