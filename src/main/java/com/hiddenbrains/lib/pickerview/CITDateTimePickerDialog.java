package com.hiddenbrains.lib.pickerview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.hiddenbrains.lib.uicontrols.CITControl;

import java.util.Calendar;
import java.util.Date;

/**
 * Date or time picker for a control: opens on the current date (or today), limited to start..end,
 * and hands the picked moment to the listener.
 */
public class CITDateTimePickerDialog {
    public enum PickerMode { DATE, TIME }

    public interface CITDataTimePickerListner {
        void onDateTimeSelected(CITControl control, Date date);
    }

    public static void show(Context context, final CITControl control, Date startDate, Date endDate, Date currentDate,
                            PickerMode mode, final CITDataTimePickerListner listener) {
        final Calendar calendar = Calendar.getInstance();
        if (currentDate != null) {
            calendar.setTime(currentDate);
        }
        if (mode == PickerMode.TIME) {
            new TimePickerDialog(context, (view, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                listener.onDateTimeSelected(control, calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            listener.onDateTimeSelected(control, calendar.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTime());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTime());
        }
        dialog.show();
    }
}
