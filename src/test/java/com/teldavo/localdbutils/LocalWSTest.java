package com.teldavo.localdbutils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.core.MyDbHelper;
import com.teldavo.lib.database.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The local data sources, run through LocalWS on the app's SQLite database as MainActivity sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalWSTest {

    private Context context;
    private DBManager dbManager;
    private LocalWS localWS;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
        launch();
    }

    /** As MainActivity.initDataBase and Agesplash1 do on each launch. */
    private void launch() {
        localWS = LocalWS.newInstance(context);
        dbManager = new DBManager(context, false);
        dbManager.setSqliteDatabase(new MyDbHelper(context, "HBLocalDB.sqlite"));
        dbManager.forceCopyDbFromAssets();
    }

    private ArrayList<Object> call(String name, Object... keyValues) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return localWS.callLocalApi(name, params);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> row(ArrayList<Object> rows, int index) {
        return (HashMap<String, Object>) rows.get(index);
    }

    private void assertAge(String dob, String today, String years, String months, String days,
                           String totalMonths, String nextMonths, String nextDays) {
        HashMap<String, Object> age = row(call("age_calculator", "today", today, "dob", dob), 0);
        assertEquals("1", age.get("success"));
        assertEquals(years + "/" + months + "/" + days + " total " + totalMonths + " next " + nextMonths + "/" + nextDays,
                age.get("OutputYear") + "/" + age.get("OutputMonth") + "/" + age.get("OutputDay")
                        + " total " + age.get("TotalMonth") + " next " + age.get("NextMonth") + "/" + age.get("NextDay"));
    }

    @Test
    public void savedDatesAreInsertedListedKeptOverARelaunchAndDeleted() {
        HashMap<String, Object> empty = row(call("saved_dates"), 0);
        assertEquals("1", empty.get("success"));
        assertEquals("", empty.get("sd_title"));

        assertEquals("1", row(call("insert_dates", "Date", "1990-3-5", "Title", new StringBuilder("Mum"),
                "Category", "birthday"), 0).get("success"));
        assertEquals("1", row(call("insert_dates", "Date", "2021-12-24", "Title", "Leo", "Category", "boy"), 0).get("success"));
        DBManager.getDatabase().close();
        launch();

        ArrayList<Object> rows = call("saved_dates");
        assertEquals(2, rows.size());
        HashMap<String, Object> mum = row(rows, 1);
        assertEquals("Mum 1990-03-05 birthday 1", mum.get("sd_title") + " " + mum.get("sd_date") + " "
                + mum.get("sd_category") + " " + mum.get("success"));
        assertEquals("Leo", row(rows, 0).get("sd_title"));

        assertEquals("1", row(call("delete_dates", "id", mum.get("sd_id")), 0).get("success"));
        rows = call("saved_dates");
        assertEquals(1, rows.size());
        assertEquals("Leo", row(rows, 0).get("sd_title"));
    }

    @Test
    public void ageOfA29FebruaryBirthdayCountsItsBirthdayOn28February() {
        assertAge("2000-02-29", "2023-02-28", "23", "0", "0", "276", "0", "0");
        assertAge("2000-02-29", "2024-02-28", "23", "11", "30", "287", "0", "1");
        HashMap<String, Object> age = row(call("age_calculator", "today", "2024-02-28", "dob", "2000-02-29"), 0);
        assertEquals("8765 1252 210360", age.get("TotalDay") + " " + age.get("TotalWeek") + " " + age.get("TotalHour"));
    }

    @Test
    public void ageAcrossAMonthEndBorrowsFromTheMonthBeforeTheEndDate() {
        assertAge("1950-01-31", "2025-03-01", "75", "1", "1", "901", "10", "30");
        assertAge("1990-03-20", "2024-06-10", "34", "2", "21", "410", "9", "10");
        HashMap<String, Object> age = row(call("age_calculator", "today", "2025-03-01", "dob", "1950-01-31"), 0);
        assertEquals("27423 39489120 2369347200", age.get("TotalDay") + " " + age.get("TotalMinute") + " " + age.get("TotalSecond"));
    }

    @Test
    public void ageOfNoRealOrAFutureDateFails() {
        assertEquals("0", row(call("age_calculator", "today", "", "dob", "1990-02-31"), 0).get("success"));
        assertEquals("0", row(call("age_calculator", "today", "2020-01-01", "dob", "2020-01-02"), 0).get("success"));
    }

    @Test
    public void languageListsAndDatePickerColumns() {
        ArrayList<Object> languages = call("language_selection");
        assertEquals(10, languages.size());
        assertEquals("English Polish", row(languages, 0).get("ll_language") + " " + row(languages, 9).get("ll_language"));
        assertEquals(23, call("language").size());
        ArrayList<Object> regional = call("language_in");
        assertEquals("EN HI", row(regional, 0).get("l_code") + " " + row(regional, 1).get("l_code"));

        ArrayList<Object> picker = call("date_picker");
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals("1 January " + thisYear, row(picker, 0).get("day") + " " + row(picker, 0).get("month") + " " + row(picker, 0).get("year"));
        assertEquals("31  1900", row(picker, 30).get("day") + " " + row(picker, 30).get("month") + " " + row(picker, picker.size() - 1).get("year"));
    }
}
