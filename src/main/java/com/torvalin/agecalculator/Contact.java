package com.torvalin.agecalculator;

/**
 * One greeting row of GreetingBirthday: the greeting text and its tag ("birthday" plus its index).
 */
public class Contact {
    private final String mName;
    private final String mOnline;

    public Contact(String name, String online) {
        mName = name;
        mOnline = online;
    }

    public String getName() {
        return mName;
    }

    public String isOnline() {
        return mOnline;
    }
}
