package com.core;

import com.teldavo.screennavigation.CITCoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way Android would (com.core.MainActivity), lets the splash
 * time pass on the main looper and prints the texts of the screen that shows:
 * mvn -q test -Dtest=StartApp                 (a new install: the language list)
 * mvn -q test -Dtest=StartApp -Dlanguage=EN   (a language saved before: the home screen and side panel)
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        if (System.getProperty("language") != null) {
            CITCoreActivity.saveSessionValue(RuntimeEnvironment.getApplication(), "language", System.getProperty("language"), false);
        }
        MainActivity activity = StartTest.launch();
        for (String text : StartTest.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
