/*
 * Wraps a Context so that broadcast receivers registered through it default to not exported on
 * Android 13 and later, while older releases register them unchanged; both overloads pass the call
 * on to the wrapped base context.
 */
package com.torvalin.agecalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class SafeContextWrapper extends ContextWrapper {

    public SafeContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the two-argument call gets RECEIVER_NOT_EXPORTED, so broadcasts sent by
        // other apps do not reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Any caller flags are kept; the not-exported bit is added unless the caller asked for
            // an exported receiver.
            return super.registerReceiver(receiver, filter,
                    (flags & Context.RECEIVER_EXPORTED) != 0 ? flags : flags | Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 the caller's flags are passed on untouched.
            return super.registerReceiver(receiver, filter, flags);
        }
    }
}
