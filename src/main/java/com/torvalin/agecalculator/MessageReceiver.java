package com.torvalin.agecalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class MessageReceiver extends BroadcastReceiver {
    /**
     * Static, so a single listener is shared by every receiver instance until bindListener
     * replaces it.
     */
    private static MessageListener mListener;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        try {
            // Each PDU is one message part; a multipart SMS yields one callback per part.
            Object[] smsExtra = (Object[]) extras.get("pdus");

            for (int i = 0; i < smsExtra.length; i++) {
                SmsMessage sms = SmsMessage.createFromPdu((byte[]) smsExtra[i]);

                String sender = sms.getDisplayOriginatingAddress();
                String messageBody = sms.getMessageBody();
                String msgBody = sms.getDisplayMessageBody();
                String timeLong= String.valueOf(sms.getTimestampMillis());
                String message = "Sender : "+sender +" | Display message body: "+msgBody + " | Time in millisecond: "+timeLong +" | Message: "+messageBody;
                // If no listener was bound this throws, and the catch below prints the error and
                // skips the remaining parts.
                mListener.messageReceived(message);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void bindListener(MessageListener listener) {
        mListener = listener;
    }
}
