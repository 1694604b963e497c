/*
 * Drives the date tools from a launched app in Robolectric and checks what they show, share and
 * copy. Each test launches the app, taps a home-screen button, and reaches into the fragment on
 * top of the container to click fields, answer pickers and read text views. Intents are read back
 * from the activity's started-activity queue. Copies are read from the system clipboard and toasts
 * from the toast shadow. Some tests change the JVM default time zone, and an after-hook restores
 * it so later tests see the original one.
 */
package com.torvalin.agecalculator;

import static com.core.StartTest.idle;
import static com.core.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.core.MainActivity;
import com.core.StartTest;
import com.hiddenbrains.lib.utils.common.ConfigTags;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.localdbutils.LocalWS;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.TimeZone;

/** The date tools, each started from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class DateToolsTest {
    /**
     * Every share text here ends with this store address, so the expected strings are built from
     * it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator";

    private MainActivity activity;

    /**
     * JUnit creates a fresh instance for each test, so this captures the default zone before the
     * test body can change it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * TimeZone.setDefault is JVM-wide, so a zone left set by one test would shift day and hour
     * totals in every test that runs after it.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Launches the app with a saved language, so the home screen shows, and taps its button. */
    private Fragment open(int homeButton) {
        // Sets the activity field that top() and every other helper read, so it must run before
        // any of them.
        launch();
        return openFromHome(homeButton);
    }

    private void launch() {
        activity = StartTest.launch("EN");
    }

    private Fragment openFromHome(int homeButton) {
        // Before anything is pushed, the container holds the shell, and the home screen lives in
        // the shell's centre panel rather than in the container itself.
        CITCoreFragment shell = (CITCoreFragment) top();
        shell.getChildFragmentManager().findFragmentById(R.id.cit_center_panel).getView().findViewById(homeButton).performClick();
        // Lets the screen change triggered by the click run before top() is read, otherwise the
        // home shell would still be returned.
        idle(0);
        return top();
    }

    private Fragment top() {
        // A pushed screen replaces the shell in this container, so after a click this returns the
        // new screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
    }

    private String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private void click(Fragment screen, int id) {
        // Uses performClick plus idle(0), unlike tap, for buttons whose effect is checked straight
        // after.
        screen.getView().findViewById(id).performClick();
        idle(0);
    }

    /** Taps the date field and picks the date in the picker that opens. */
    private DatePickerDialog pick(Fragment screen, int field, int year, int month0, int day) {
        // month0 is zero-based like DatePicker months: 2 is March and 5 is June.
        screen.getView().findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month0, day);
        // The positive button delivers the picked date to the screen's date-set listener, so the
        // field updates only after this click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        return dialog;
    }

    /** The text the last share sheet carries. */
    private Intent shared() {
        // getNextStartedActivity removes the intent it returns, so each share must be read exactly
        // once and in the order it was made.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the text, stream and type that the
        // tests check.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read, which is where a single copied text
        // lands.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void assertTexts(Fragment screen, int[] ids, String... expected) {
        // Pairs ids[i] with expected[i]; an expected list shorter than ids throws
        // ArrayIndexOutOfBoundsException instead of failing an assertion.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(screen, ids[i]));
        }
    }

    @Test
    public void dateGivesTimeBetweenDatesAcrossAMonthEndWithSharesAndCopies() {
        // the dates lie on either side of the spring clock change
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        // London moves its clocks forward on 28 Mar 2021, between the two picked dates, so a total
        // taken from elapsed milliseconds would lose an hour.
        Fragment date = open(R.id.BUTTON_Date);
        assertTrue(date instanceof Date);
        pick(date, R.id.tvDate, 2021, 2, 20);
        pick(date, R.id.tvDate2, 2021, 5, 10);
        // The start field shows day, short month, year and short weekday separated by single
        // spaces.
        assertEquals("20 Mar 2021, Sat", text(date, R.id.tvDate));
        assertEquals("Sat", text(date, R.id.yourAge3));
        click(date, R.id.BUTTON6);

        // 20 Mar to 20 May 2021 is 2 months, and 20 May to 10 Jun is 21 more days, giving 0 years
        // 2 months 21 days.
        assertTexts(date, new int[]{R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days}, "0", "2", "21");
        // From 10 Jun 2021 the next 20 Mar falls in 2022, a Sunday: 10 Jun to 10 Mar 2022 is 9
        // months, then 10 days more.
        assertTexts(date, new int[]{R.id.nextBirthday3, R.id.birthday_days, R.id.Birthday_month, R.id.Birthday_days},
                "(20  Mar  2022)", "Sun", "9", "10");
        // Total days are 11 left in March, 30 in April, 31 in May and 10 in June, so 82. That is
        // 11 whole weeks, and 82 × 24 = 1968 hours, so the clock change costs no hour.
        assertTexts(date, new int[]{R.id.Stats_month, R.id.Stats_days, R.id.stats_days, R.id.stats_days2, R.id.stats_days3},
                "0", "2", "11", "82", "1968");

        tap(date.getView().findViewById(R.id.Result_Age_Share));
        // Only the age part changes between share texts: a heading, the figures, then the store
        // line.
        assertEquals("Time between the two dates:\n\n0 Years 2 Months 21 Days\n\nvia- " + STORE, shared().getStringExtra(Intent.EXTRA_TEXT));
        click(date, R.id.Result_Bday_Share);
        assertEquals("Time left until the next anniversary:\n\n9 Months 10 Days\n\nvia- " + STORE, shared().getStringExtra(Intent.EXTRA_TEXT));
        tap(date.getView().findViewById(R.id.result_age_stat_copy));
        // startsWith is used because the copied text runs on past the hours line.
        assertTrue(clipboard().startsWith("Time between the two dates in total:\n\nYears: 0\nMonths: 2\nWeeks: 11\nDays: 82\nHours: 1968\n"));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // a start day past the length of the month before the end month
        pick(date, R.id.tvDate, 2020, 0, 31);
        // January has 31 days and 2020 is a leap year: 31 Jan plus one month clamps to 29 Feb,
        // then one day reaches 1 Mar, giving 1 month 1 day. The total is 29 + 1 = 30 days.
        pick(date, R.id.tvDate2, 2020, 2, 1);
        click(date, R.id.BUTTON6);
        assertTexts(date, new int[]{R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days, R.id.stats_days2}, "0", "1", "1", "30");

        // the next anniversary, 5 Mar 2024, comes after a 29-day February
        pick(date, R.id.tvDate, 2023, 2, 5);
        pick(date, R.id.tvDate2, 2023, 5, 10);
        click(date, R.id.BUTTON6);
        // From 10 Jun 2023, 8 months reach 10 Feb 2024. Then 19 days to 29 Feb and 5 more to 5 Mar
        // make 24; a 28-day February would give 23.
        assertTexts(date, new int[]{R.id.Birthday_month, R.id.Birthday_days}, "8", "24");
    }

    @Test
    public void dateFrom29February() {
        Fragment date = open(R.id.BUTTON_Date);
        // Month index 1 is February, so this picks 29 Feb 2000 as the start and 28 Feb 2001 as the
        // end.
        pick(date, R.id.tvDate, 2000, 1, 29);
        pick(date, R.id.tvDate2, 2001, 1, 28);
        assertEquals("29 Feb 2000, Tue", text(date, R.id.tvDate));
        click(date, R.id.BUTTON6);
        // 29 Feb 2000 plus 11 months is 29 Jan 2001, and 30 more days reach 28 Feb 2001. Total
        // days are 365 because the leap day is the start day itself. The expected 0 months 1 day
        // puts the next anniversary one day after the end date.
        assertTexts(date, new int[]{R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days, R.id.Birthday_month, R.id.Birthday_days, R.id.stats_days2},
                "0", "11", "30", "0", "1", "365");
    }

    @Test
    public void dateChecksTheOrderAndShowsTheNextAnniversaryAgainAfterAnExactOne() {
        Fragment date = open(R.id.BUTTON_Date);
        click(date, R.id.BUTTON6);
        // Calculating before any date is picked opens a date picker instead of showing a result.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        pick(date, R.id.tvDate, 2020, 4, 5);
        // An end one day before the start is refused with a toast, and no result is checked.
        pick(date, R.id.tvDate2, 2020, 4, 4);
        click(date, R.id.BUTTON6);
        assertEquals("The end date must not be before the start date", ShadowToast.getTextOfLatestToast());

        pick(date, R.id.tvDate2, 2021, 4, 5);
        click(date, R.id.BUTTON6);
        // Exactly one year to the day gives 1 year.
        assertEquals("1", text(date, R.id.yourAge_years));
        // When the end date is itself an anniversary, the next-anniversary block is hidden. A
        // single day later it shows again.
        assertEquals(View.GONE, date.getView().findViewById(R.id.nextBirthday).getVisibility());
        pick(date, R.id.tvDate2, 2021, 4, 6);
        click(date, R.id.BUTTON6);
        assertEquals(View.VISIBLE, date.getView().findViewById(R.id.nextBirthday).getVisibility());

        // 1 Mar 2000 comes after 29 Feb 2000
        pick(date, R.id.tvDate, 2000, 2, 1);
        // The months differ while the days compare the other way, so a day-only comparison would
        // let this pair through. The second toast shows it was refused too.
        pick(date, R.id.tvDate2, 2000, 1, 29);
        click(date, R.id.BUTTON6);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void dateConfirmsASavedDateAndOpensTheProblemPageOnce() {
        // Calls the screen's local-database hook directly, as the save flow would. The screen must
        // stay on top with no toast.
        Fragment date = open(R.id.BUTTON_Date);
        LinkedHashMap<String, Object> save = new LinkedHashMap<>();
        save.put("Date", "2021-3-20");
        save.put("Title", "Trip");
        save.put("Category", "other");
        ((Date) date).handleLocalApiCall(R.id.BUTTON6, "INSERT_DATES", "insert_dates", IApiConstants.ProgressBarType.NONE, "", save, null, ConfigTags.CONTROL_EVENTS.CLICK);
        idle(0);
        assertTrue(top() instanceof Date);
        // Calls showAlert directly with a No,Yes button list. Yes is the positive button and must
        // push the problem page.
        assertEquals(0, ShadowToast.shownToastCount());

        ((Date) date).showAlert(R.id.BUTTON3, "", "Report a problem?", "No,Yes");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(top() instanceof Feature);
        // Back must return to the date screen, so the page was pushed on top of it rather than
        // replacing it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertTrue(top() instanceof Date);
    }

    /** Months, days (without today) left until the next birthday, by the countdown's rule. */
    private static String[] left(LocalDate birthday) {
        // Repeats the countdown's rule from today's date so the expectations hold whatever day the
        // test runs on.
        LocalDate today = LocalDate.now();
        // withYear moves 29 Feb to 28 Feb in a common year, per java.time.
        LocalDate next = birthday.withYear(today.getYear());
        // A birthday already passed this year moves to next year. A birthday today stays, because
        // it is not before today.
        if (next.isBefore(today)) {
            next = next.plusYears(1);
        }
        // The third returned element is the year of the next birthday, shown on the card.
        Period period = Period.between(today, next);
        // Today itself is not counted in the days. For example, 2 months 21 days left shows as 2
        // and 20, with today's remaining hours shown apart.
        if (period.getDays() > 0) {
            return new String[]{"" + period.getMonths(), "" + (period.getDays() - 1), "" + next.getYear()};
        }
        // With no days left over, a month is borrowed as 30 days: 3 months 0 days shows as 2 and
        // 30. A birthday today gives 0 and 0.
        return period.getMonths() == 0 ? new String[]{"0", "0", "" + next.getYear()}
                : new String[]{"" + (period.getMonths() - 1), "30", "" + next.getYear()};
    }

    @Test
    public void countdownCountsToTheNextBirthdayCyclesBackgroundsAndSharesTheCard() {
        Fragment countdown = open(R.id.BUTTON_Countdown);
        assertTrue(countdown instanceof Countdown1);
        // Month index 7 is August. The picked field has double spaces and no weekday, unlike the
        // date screen's fields.
        pick(countdown, R.id.tvDate, 1990, 7, 31);
        String[] left = left(LocalDate.of(1990, 8, 31));
        assertEquals("31  Aug  1990", text(countdown, R.id.tvDate));
        // On this card, yourAge_years holds the months and yourAge_month holds the days.
        assertTexts(countdown, new int[]{R.id.birthday_text, R.id.yourAge_years, R.id.yourAge_month},
                "31  Aug  " + left[2], left[0], left[1]);
        // The hour counter is filled on a later tick, so time is advanced before it is read.
        idle(1000);
        // Hours left today: at 14:xx it shows 9, the whole hours until midnight.
        assertEquals("" + (23 - LocalTime.now().getHour()), text(countdown, R.id.yourAge_days));
        // The session keeps the zero-based month of the picked birthday, 7 for August.
        assertEquals("7", CITCoreActivity.getSessionValue(activity, "month"));

        View card = countdown.getView().findViewById(R.id.Result_Age);
        // Each Edit click moves the card to the next background, ending back on the first after
        // three clicks.
        int[] backgrounds = {R.drawable.wp_countdown2, R.drawable.wp_countdown3, R.drawable.wp_countdown1};
        for (int background : backgrounds) {
            click(countdown, R.id.BUTTON_Edit);
            assertEquals(background, shadowOf(card.getBackground()).getCreatedFromResId());
        }

        // Sharing the card writes it as a PNG into the cache and sends it through the file
        // provider as a content URI, with the store line as text.
        click(countdown, R.id.BUTTON40);
        Intent send = shared();
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.torvalin.agecalculator.fileprovider/images/image.png", image.toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
        // The referrer part after this prefix is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("via - " + STORE + "&hl=EN&referrer="));
    }

    @Test
    public void countdownFor29FebruaryAndForABirthdayToday() {
        Fragment countdown = open(R.id.BUTTON_Countdown);
        // Opens the picker without choosing, to see that it starts on the current month.
        // Dismissing it leaves no date set.
        countdown.getView().findViewById(R.id.tvDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(LocalDate.now().getMonthValue() - 1, dialog.getDatePicker().getMonth());
        dialog.dismiss();

        pick(countdown, R.id.tvDate, 2000, 1, 29);
        assertEquals("29  Feb  2000", text(countdown, R.id.tvDate));
        // A 29 Feb birthday keeps showing 29 Feb for its next date, whatever the year.
        assertTrue(text(countdown, R.id.birthday_text).startsWith("29  Feb  "));

        LocalDate today = LocalDate.now();
        // Today's day in some past year gives a birthday today, so both months and days read 0.
        pick(countdown, R.id.tvDate, 1990, today.getMonthValue() - 1, today.getDayOfMonth());
        assertTexts(countdown, new int[]{R.id.yourAge_years, R.id.yourAge_month}, "0", "0");
    }

    @Test
    public void horoscopeOpensZodiacWithSignDatesReadingShareAndSavedDates() {
        launch();
        // Uses launch and openFromHome separately rather than open; the steps are the same.
        Fragment horoscope = openFromHome(R.id.BUTTON41);
        GridView grid = horoscope.getView().findViewById(R.id.gridView);
        // Twelve signs; position 6 shows Leo.
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals("Leo", ((TextView) grid.getAdapter().getView(6, null, grid)).getText().toString());
        grid.performItemClick(null, 6, 6);
        idle(0);
        // With nothing saved, tapping a sign opens a screen whose saved-date list is empty. Back
        // returns to the grid so the tap can be repeated with data.
        assertEquals(0, ((AdapterView<?>) top().getView().findViewById(R.id.TABLEVIEW1)).getAdapter().getCount());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);

        // The same map is reused for both inserts, so the second keeps the birthday category and
        // only its date and title change.
        LinkedHashMap<String, Object> save = new LinkedHashMap<>();
        save.put("Date", "1985-6-1");
        save.put("Title", "Mum");
        save.put("Category", "birthday");
        // Writes straight to the local store without going through a screen.
        LocalWS.newInstance(activity).callLocalApi("insert_dates", save);
        save.put("Date", "2000-2-29");
        save.put("Title", "Leap");
        LocalWS.newInstance(activity).callLocalApi("insert_dates", save);
        ((GridView) top().getView().findViewById(R.id.gridView)).performItemClick(null, 6, 6);
        // The grid is looked up again because the back navigation rebuilt the horoscope screen.
        idle(0);

        Fragment zodiac = top();
        assertTrue(zodiac instanceof Zodiac);
        assertEquals("Leo", text(zodiac, R.id.ZBirthday_month));
        // Leo's date range, day then short month on each side.
        assertEquals("23 Jul - 22 Aug", text(zodiac, R.id.ZBirthday_mm));
        String[] readings = activity.getResources().getStringArray(R.array.zodiac);
        // The test expects the reading whose index comes from tomorrow's day number. On the 1st: 2
        // × 7 × 26 = 364, and 364 % 30 = 4. The result always lies in 0–29.
        assertEquals(readings[((LocalDate.now().getDayOfMonth() + 1) * 7 * 26) % 30], text(zodiac, R.id.ZNextBirthday2));
        assertEquals(R.drawable.leo, shadowOf(((android.widget.ImageView) zodiac.getView().findViewById(R.id.IMAGE_VIEW25)).getDrawable()).getCreatedFromResId());

        tap(zodiac.getView().findViewById(R.id.ZResult_Bday_Share));
        assertEquals("My zodiac sign is\n\nLeo\n\nvia- " + STORE, shared().getStringExtra(Intent.EXTRA_TEXT));

        AdapterView<?> saved = zodiac.getView().findViewById(R.id.TABLEVIEW1);
        // Asks the adapter for fresh row views, so no layout is needed. The second insert comes
        // back first.
        View leap = saved.getAdapter().getView(0, null, saved);
        assertEquals("29 Feb 2000", ((TextView) leap.findViewById(R.id.LABEL22)).getText().toString());
        // A saved 29 Feb date shows its plain date, and its years match Period.between up to
        // today.
        assertEquals("" + Period.between(LocalDate.of(2000, 2, 29), LocalDate.now()).getYears(), ((TextView) leap.findViewById(R.id.yourAge_years2)).getText().toString());
        View row = saved.getAdapter().getView(1, null, saved);
        Period age = Period.between(LocalDate.of(1985, 6, 1), LocalDate.now());
        assertEquals("Mum", ((TextView) row.findViewById(R.id.LABEL3)).getText().toString());
        // This list pads the day to two digits.
        assertEquals("01 Jun 1985", ((TextView) row.findViewById(R.id.LABEL22)).getText().toString());
        assertEquals("" + age.getYears(), ((TextView) row.findViewById(R.id.yourAge_years2)).getText().toString());
        assertEquals("" + age.getMonths(), ((TextView) row.findViewById(R.id.yourAge_month2)).getText().toString());
        assertEquals("" + age.getDays(), ((TextView) row.findViewById(R.id.yourAge_days2)).getText().toString());
    }

    @Test
    public void greetingsListEveryGreetingWithCopyAndShare() {
        Fragment greetings = open(R.id.BUTTON39);
        RecyclerView list = greetings.getView().findViewById(R.id.rvContacts);
        String[] birthday = activity.getResources().getStringArray(R.array.birthday);
        // One row per string in the birthday array.
        assertEquals(birthday.length, list.getAdapter().getItemCount());
        // A RecyclerView creates child rows only during layout, so it is measured and laid out
        // tall enough for more than one row before getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View row = list.getChildAt(1);
        // Row texts in order: the greeting, then the labels of its three actions.
        assertEquals(Arrays.asList(birthday[1], "Copy", "Share", "WhatsApp"), StartTest.texts(row));

        // Copy puts the greeting alone on the clipboard and toasts it with a prefix.
        row.findViewById(R.id.IMAGE_VIEW_Copy).performClick();
        assertEquals(birthday[1], clipboard());
        assertEquals("Copied: " + birthday[1], ShadowToast.getTextOfLatestToast());
        // The shared text adds blank lines and the store line after the greeting.
        row.findViewById(R.id.IMAGE_VIEW_Share).performClick();
        assertEquals(birthday[1] + "\n\n\n via- " + STORE, shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void featurePanelsFollowTheSessionValueAndTheirButtonsOpenPages() {
        Fragment date = open(R.id.BUTTON_Date);
        pick(date, R.id.tvDate, 2021, 2, 20);
        pick(date, R.id.tvDate2, 2021, 5, 10);
        // The report button on the date screen opens the feature page with the problem panel shown
        // and the request panel hidden.
        click(date, R.id.BUTTON33);
        Fragment feature = top();
        assertTrue(feature instanceof Feature);
        assertEquals(View.VISIBLE, feature.getView().findViewById(R.id.Problem).getVisibility());
        assertEquals(View.GONE, feature.getView().findViewById(R.id.Feature_Request).getVisibility());
        assertEquals("Age Calculator", text(feature, R.id.LABEL2));

        // Opens the help page in a web view. The loaded address carries both picked dates in the
        // fields' display format.
        click(feature, R.id.BUTTON71);
        Fragment page = top();
        assertTrue(page instanceof Webview);
        WebView browser = page.getView().findViewById(R.id.webview_1);
        assertEquals(View.VISIBLE, browser.getVisibility());
        assertEquals("https://helpsite.example/age-calculator-wrong-calculation/?fromdate=20 Mar 2021, Sat&todate=10 Jun 2021, Thu",
                shadowOf(browser).getLastLoadedUrl());
        // This icon returns to the feature page, and back then returns to the date screen.
        tap(page.getView().findViewById(R.id.IMAGE_VIEW2));
        assertTrue(top() instanceof Feature);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);

        // A different button on the date screen opens the same page with the request panel shown.
        click(top(), R.id.BUTTON22);
        feature = top();
        assertEquals(View.VISIBLE, feature.getView().findViewById(R.id.Feature_Request).getVisibility());
        // A choice is marked as selected when tapped.
        click(feature, R.id.BUTTON8);
        assertTrue(feature.getView().findViewById(R.id.BUTTON8).isSelected());
        // Submitting hides the request panel, thanks the user and stores "1" as the feedback
        // session value.
        click(feature, R.id.BUTTON16);
        assertEquals(View.GONE, feature.getView().findViewById(R.id.Feature_Request).getVisibility());
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", CITCoreActivity.getSessionValue(activity, "feedback"));
    }

    @Test
    public void webviewShowsThePageNamedInTheSession() {
        Fragment date = open(R.id.BUTTON_Date);
        // The session value picks which page the web screen shows. It must be saved before the
        // screen is pushed.
        CITCoreActivity.saveSessionValue(activity, "webview", "about", true);
        ((CITCoreFragment) date).redirect("webview", activity.getFragmentFromLayout("webview"), "push", true, false, false, false);
        idle(0);
        Fragment page = top();
        // The about page hides the address web view and loads inline HTML into a second web view
        // instead.
        assertEquals(View.GONE, page.getView().findViewById(R.id.webview_1).getVisibility());
        assertTrue(shadowOf((WebView) page.getView().findViewById(R.id.WEBVIEW1)).getLastLoadDataWithBaseURL().data.contains("exact age"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(0);
        assertTrue(top() instanceof Date);

        click(date, R.id.BUTTON33);
        // From the feature page this button opens the paid-app page in the address web view.
        click(top(), R.id.BUTTON7);
        page = top();
        assertEquals("https://helpsite.example/age-calculator-paid-app/", shadowOf((WebView) page.getView().findViewById(R.id.webview_1)).getLastLoadedUrl());

        // the feedback page's loading dialog goes when the page finishes loading
        CITCoreActivity.saveSessionValue(activity, "webview", "feedback", true);
        ((CITCoreFragment) page).redirect("webview", activity.getFragmentFromLayout("webview"), "push", true, false, false, false);
        idle(0);
        WebView browser = top().getView().findViewById(R.id.webview_1);
        // Robolectric does not really load pages, so the client's page-finished callback is called
        // by hand with the last address.
        shadowOf(browser).getWebViewClient().onPageFinished(browser, shadowOf(browser).getLastLoadedUrl());
        // The loading dialog shown for the feedback page must be gone once the page has finished.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
