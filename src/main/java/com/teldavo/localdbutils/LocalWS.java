package com.teldavo.localdbutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldavo.lib.database.DBManager;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The local "web services" behind handleLocalApiCall: each data source answers from the local
 * SQLite database (DBManager.getDatabase()) or computes its result. A result is a list of rows,
 * one HashMap per row, column name to String value, each with "success" "1" (or "0").
 */
public class LocalWS {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private LocalWS() {
    }

    public static LocalWS newInstance(Context context) {
        return new LocalWS();
    }

    /**
     * Runs the data source named localApiName (e.g. "saved_dates") with the given params.
     */
    public ArrayList<Object> callLocalApi(String localApiName, LinkedHashMap<String, ?> params) {
        switch (localApiName.toLowerCase(Locale.ROOT)) {
            case "language_selection":
                return query("SELECT ll_language FROM language_selection ORDER BY ll_id");
            case "language":
                return query("SELECT l_code, l_language1 FROM language ORDER BY l_id");
            case "language_in":
                return query("SELECT l_code, l_language1 FROM language ORDER BY l_regional DESC, l_id");
            case "date_picker":
                return datePicker();
            case "age_calculator":
                return ageCalculator(param(params, "today"), param(params, "dob"));
            case "saved_dates":
                return savedDates();
            case "insert_dates":
                return insertDate(param(params, "Date"), param(params, "Title"), param(params, "Category"));
            case "delete_dates":
                db().delete("saved_dates", "sd_id = ?", new String[]{param(params, "id")});
                return result(new HashMap<String, Object>(), true);
            default:
                return new ArrayList<>();
        }
    }

    private static SQLiteDatabase db() {
        return DBManager.getDatabase().getWritableDatabase();
    }

    private static String param(LinkedHashMap<String, ?> params, String name) {
        Object value = params == null ? null : params.get(name);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static ArrayList<Object> query(String sql) {
        ArrayList<Object> rows = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                HashMap<String, Object> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String value = cursor.getString(i);
                    row.put(cursor.getColumnName(i), value == null ? "" : value);
                }
                row.put("success", "1");
                rows.add(row);
            }
        }
        return rows;
    }

    private static ArrayList<Object> result(HashMap<String, Object> row, boolean success) {
        row.put("success", success ? "1" : "0");
        ArrayList<Object> rows = new ArrayList<>();
        rows.add(row);
        return rows;
    }

    /**
     * All saved dates, newest first.
     */
    private static ArrayList<Object> savedDates() {
        return query("SELECT sd_id, sd_title, sd_date, sd_category FROM saved_dates ORDER BY sd_id DESC");
    }

    /**
     * Saves a date given as year-month-day (padding optional), stored as yyyy-MM-dd.
     */
    private static ArrayList<Object> insertDate(String date, String title, String category) {
        Calendar day = parseDate(date);
        if (day == null) {
            return result(new HashMap<String, Object>(), false);
        }
        ContentValues values = new ContentValues();
        values.put("sd_title", title);
        values.put("sd_date", String.format(Locale.ROOT, "%04d-%02d-%02d", day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
        values.put("sd_category", category);
        return result(new HashMap<String, Object>(), db().insert("saved_dates", null, values) != -1);
    }

    /**
     * The columns of the date-of-birth picker: row i holds the i-th day, month and year ("" once a
     * column has run out); years run from this year back to 1900.
     */
    private static ArrayList<Object> datePicker() {
        String[] months = new DateFormatSymbols(Locale.ENGLISH).getMonths();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<Object> rows = new ArrayList<>();
        for (int i = 0; i <= thisYear - 1900; i++) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("day", i < 31 ? String.valueOf(i + 1) : "");
            row.put("month", i < 12 ? months[i] : "");
            row.put("year", String.valueOf(thisYear - i));
            row.put("success", "1");
            rows.add(row);
        }
        return rows;
    }

    /**
     * Age on today (yyyy-MM-dd, "" = the device's today) of someone born on dob (yyyy-MM-dd):
     * completed years, months and days, totals since birth, and the time left to the next
     * birthday. A 29 February birthday falls on 28 February in other years.
     */
    private static ArrayList<Object> ageCalculator(String todayText, String dobText) {
        Calendar today = todayText.isEmpty() ? today() : parseDate(todayText);
        Calendar dob = parseDate(dobText);
        HashMap<String, Object> row = new HashMap<>();
        if (today == null || dob == null || dob.after(today)) {
            return result(row, false);
        }
        int[] age = monthsAndDays(dob, today);
        int years = age[0] / 12;
        long totalDays = epochDay(today) - epochDay(dob);
        row.put("OutputYear", String.valueOf(years));
        row.put("OutputMonth", String.valueOf(age[0] % 12));
        row.put("OutputDay", String.valueOf(age[1]));
        row.put("TotalMonth", String.valueOf(age[0]));
        row.put("TotalWeek", String.valueOf(totalDays / 7));
        row.put("TotalDay", String.valueOf(totalDays));
        row.put("TotalHour", String.valueOf(totalDays * 24));
        row.put("TotalMinute", String.valueOf(totalDays * 24 * 60));
        row.put("TotalSecond", String.valueOf(totalDays * 24 * 60 * 60));
        int[] next = epochDay(plusMonths(dob, years * 12)) == epochDay(today) ? new int[]{0, 0}
                : monthsAndDays(today, plusMonths(dob, (years + 1) * 12));
        row.put("NextMonth", String.valueOf(next[0]));
        row.put("NextDay", String.valueOf(next[1]));
        return result(row, true);
    }

    /**
     * Completed months from start to end (start + n months, kept within the month, not after end)
     * and the days left over after them.
     */
    private static int[] monthsAndDays(Calendar start, Calendar end) {
        int months = (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        if (plusMonths(start, months).after(end)) {
            months--;
        }
        return new int[]{months, (int) (epochDay(end) - epochDay(plusMonths(start, months)))};
    }

    private static Calendar plusMonths(Calendar date, int months) {
        Calendar result = (Calendar) date.clone();
        result.add(Calendar.MONTH, months);
        return result;
    }

    /**
     * Days since 1970-01-01 of a date at midnight UTC (an exact multiple of a day).
     */
    private static long epochDay(Calendar date) {
        return date.getTimeInMillis() / DAY_MILLIS;
    }

    private static Calendar today() {
        Calendar now = Calendar.getInstance();
        return utcDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Midnight UTC of a date written year-month-day, or null when it is no real date.
     */
    private static Calendar parseDate(String text) {
        String[] parts = text.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            Calendar date = utcDate(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                    Integer.parseInt(parts[2].trim()));
            date.setLenient(false);
            date.getTimeInMillis();
            return date;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Calendar utcDate(int year, int month, int day) {
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.ROOT);
        date.clear();
        date.set(year, month, day);
        return date;
    }
}
