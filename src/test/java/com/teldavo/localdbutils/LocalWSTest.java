/*
 * Calls the local age_calculator API with a today and a dob date and checks the fields of its
 * first result row. These are the years, months and days of the age, the totals in months, days,
 * weeks, hours, minutes and seconds, and the months and days to the next birthday. Before each
 * test the packaged database is copied over the app's copy, so every test starts from the same
 * data.
 */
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
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The local data sources, run through LocalWS on the app's SQLite database as MainActivity sets it up.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalWSTest {

    private LocalWS localWS;

    /** As MainActivity.initDataBase and Agesplash1 do on each launch. */
    @Before
    public void openDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        localWS = LocalWS.newInstance(context);
        DBManager dbManager = new DBManager(context, false);
        dbManager.setSqliteDatabase(new MyDbHelper(context, "HBLocalDB.sqlite"));
        // Overwrites the database with the packaged one, so a test does not depend on what earlier
        // runs wrote.
        dbManager.forceCopyDbFromAssets();
    }

    private ArrayList<Object> call(String name, Object... keyValues) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The arguments alternate key and value, so an odd count fails on keyValues[i + 1]; the
        // LinkedHashMap keeps them in the order given.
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
        // All six fields are joined into one string so that a failure shows every value at once.
        assertEquals(years + "/" + months + "/" + days + " total " + totalMonths + " next " + nextMonths + "/" + nextDays,
                age.get("OutputYear") + "/" + age.get("OutputMonth") + "/" + age.get("OutputDay")
                        + " total " + age.get("TotalMonth") + " next " + age.get("NextMonth") + "/" + age.get("NextDay"));
    }

    @Test
    public void ageOfA29FebruaryBirthdayAndAcrossAMonthEndBorrowsFromTheMonthBeforeTheEndDate() {
        // In a non-leap year 28 February counts as the birthday: 23 whole years, 276 = 23 × 12
        // months, and the next birthday is 0/0 away.
        assertAge("2000-02-29", "2023-02-28", "23", "0", "0", "276", "0", "0");
        // In 2024 the 29th is still ahead: 29 January plus 30 days reaches 28 February, which
        // gives 23/11/30, 287 = 23 × 12 + 11 months and one day to go.
        assertAge("2000-02-29", "2024-02-28", "23", "11", "30", "287", "0", "1");
        HashMap<String, Object> leap = row(call("age_calculator", "today", "2024-02-28", "dob", "2000-02-29"), 0);
        // 8765 days, 8765 / 7 = 1252 whole weeks and 8765 × 24 = 210360 hours.
        assertEquals("8765 1252 210360", leap.get("TotalDay") + " " + leap.get("TotalWeek") + " " + leap.get("TotalHour"));
        // 31 January 2025 plus one month lands on 28 February, one day before 1 March; 75 × 12 + 1
        // = 901 months, and 31 January 2026 is 10 months and 30 days on.
        assertAge("1950-01-31", "2025-03-01", "75", "1", "1", "901", "10", "30");
        // 20 March 2024 plus two months is 20 May, 21 days short of 10 June; 34 × 12 + 2 = 410
        // months, and 20 March 2025 is 9 months and 10 days ahead.
        assertAge("1990-03-20", "2024-06-10", "34", "2", "21", "410", "9", "10");
        HashMap<String, Object> age = row(call("age_calculator", "today", "2025-03-01", "dob", "1950-01-31"), 0);
        // 27423 × 1440 = 39489120 minutes and × 60 = 2369347200 seconds, which is beyond the int
        // range.
        assertEquals("27423 39489120 2369347200", age.get("TotalDay") + " " + age.get("TotalMinute") + " " + age.get("TotalSecond"));
    }

    @Test
    public void ageOfNoRealOrAFutureDateFails() {
        // An empty today together with 31 February gives success 0.
        assertEquals("0", row(call("age_calculator", "today", "", "dob", "1990-02-31"), 0).get("success"));
        // A dob later than today fails as well.
        assertEquals("0", row(call("age_calculator", "today", "2020-01-01", "dob", "2020-01-02"), 0).get("success"));
    }
}
