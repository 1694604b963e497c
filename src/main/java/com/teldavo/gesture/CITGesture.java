/*
 * Turns a press and release on a view into a singleFingerTap call when the finger moved no more
 * than the system touch slop on either axis, showing the pressed state meanwhile.
 */
package com.teldavo.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that reports a single tap (a press released near where it started) through
 * singleFingerTap; the screens override it.
 */
public class CITGesture implements View.OnTouchListener {
    private final int touchSlop;
    private float downX;
    private float downY;

    public CITGesture(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                // With a slop of 8, a press at (100,100) released at (105,96) is a tap; released
                // at (110,100) it is not.
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    singleFingerTap(view);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
        }
        // Consuming every event keeps ACTION_UP coming to this listener and stops the view's own
        // touch and click handling.
        return true;
    }

    public void singleFingerTap(View view) {
    }
}
