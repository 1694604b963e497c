/*
 * Shows the hours, minutes and seconds left until midnight in the fragment's text views,
 * refreshing them once a second. When its ten-second run ends, it starts a new timer in its place
 * for as long as the fragment still holds one, so the display keeps running until the fragment
 * clears that field.
 */
package com.torvalin.agecalculator;

import android.os.CountDownTimer;

import java.util.Calendar;

class DayCountdownTimer extends CountDownTimer {
    public final Countdown1 countdown;

    @Override
    public void onFinish() {
        // Timer completes again, repeat the process
        if (countdown.countdownTimer != null) {
            countdown.countdownTimer.cancel();
            countdown.countdownTimer = new DayCountdownTimer(countdown);
            countdown.countdownTimer.start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Calendar currentTime = Calendar.getInstance();

        // Seconds run from 1 to 60, never 0. At 10:15:00 the display is 13 h, 44 min, 60 s; at
        // 23:59:59 it is 0 h, 0 min, 1 s.
        int currentSecondsRev = 60 - currentTime.get(Calendar.SECOND);
        int currentMinutesRev = 59 - currentTime.get(Calendar.MINUTE);
        int currentHoursRev = 23 - currentTime.get(Calendar.HOUR_OF_DAY);

        // Update TextViews with the remaining time of the day
        countdown.secondsText.setText(String.valueOf(currentSecondsRev));
        countdown.minutesText.setText(String.valueOf(currentMinutesRev));
        countdown.hoursText.setText(String.valueOf(currentHoursRev));
    }

    public DayCountdownTimer(Countdown1 outer) {
        super(10000L, 1000L);
        this.countdown = outer;
    }
}
