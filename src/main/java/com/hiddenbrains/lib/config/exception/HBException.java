package com.hiddenbrains.lib.config.exception;

/** Error a screen callback may raise to the framework. */
public class HBException extends Exception {
    public HBException(String message) {
        super(message);
    }
}
