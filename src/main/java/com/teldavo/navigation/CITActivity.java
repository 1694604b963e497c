package com.teldavo.navigation;

/** Text helpers of the framework's navigation. */
public class CITActivity {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
