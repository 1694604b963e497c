package util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and toast helpers used by the home screen and the countdown screen.
 */
public class DateHelper {

    /** Formats the date with the pattern in the default locale, e.g. "MMM" gives "Mar". */
    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Today's calendar with the two fields set to the given values. */
    public static Calendar calendarWithFields(int field1, int value1, int field2, int value2) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(field1, value1);
        calendar.set(field2, value2);
        return calendar;
    }

    /** Shows the string resource, read through resContext, as a toast on context. */
    public static void showToast(Context context, int resId, Context resContext, int duration) {
        Toast.makeText(context, resContext.getString(resId), duration).show();
    }
}
