package com.torvalin.agecalculator;

/**
 * Callback for text built from each incoming SMS by MessageReceiver.
 */
public interface MessageListener {
    public void messageReceived(String message);
}
