package com.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric the way Android would (com.core.MainActivity), lets the splash
 * time pass on the main looper and prints the texts of the screen that shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = StartTest.launch();
        for (String text : StartTest.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
