/*
 * Runs the home screen and the screens reached from it in Robolectric: saving and deleting dates,
 * the age screen, input, language, share, feedback and exit. Before each test the default zone is
 * set to UTC and English is saved as the chosen language, so every launch lands on home. top()
 * resolves either the home screen inside the shell's centre panel or whatever screen was pushed
 * over it. The view, text, click and row helpers all read through top(), so they follow each
 * navigation. Dates are picked in the latest picker dialog, and alerts are answered on the latest
 * alert.
 */
package com.torvalin.agecalculator;

import static com.core.StartTest.idle;
import static com.core.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.core.MainActivity;
import com.core.StartTest;
import com.google.android.material.textfield.TextInputLayout;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

/** Home (Other), age screen (Baby), saved dates (Family), Input, Language and Share, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private MainActivity activity;

    /**
     * Captured per test instance before languageChosen replaces the default, and put back after
     * each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Before
    public void languageChosen() {
        // Totals count whole days between local midnights: one zone without daylight saving keeps them exact.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Saved in the application session before launch, so the start skips language choice and
        // opens home.
        CITCoreActivity.saveSessionValue(RuntimeEnvironment.getApplication(), "language", "EN", false);
    }

    private void launch() {
        activity = StartTest.launch();
    }

    /** The screen on top: a pushed screen, or the centre panel of the shell. */
    private Fragment top() {
        // The container holds either the home shell or a pushed screen.
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
        Fragment centre = top.getChildFragmentManager().findFragmentById(R.id.cit_center_panel);
        // Only the shell has a centre-panel child, so a null here means a pushed screen is on top
        // and is returned as is.
        return centre != null ? centre : top;
    }

    private View view(int id) {
        return top().requireView().findViewById(id);
    }

    private static String text(View parent, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Joins texts with single spaces, so five fields come back as, say, "Mum 20 Mar 1990
            // 35 0 0". An empty first text means the next one gets no leading space.
            texts.append(texts.length() == 0 ? "" : " ").append(((TextView) parent.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private String text(int... ids) {
        return text(top().requireView(), ids);
    }

    private void click(int id) {
        // Each click is followed by idle(100) before anything is read.
        view(id).performClick();
        idle(100);
    }

    private View row(int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) view(listId);
        // A fresh row from the adapter with no convert view, so no layout is needed. Tapping its
        // views reaches the listeners the adapter set on them.
        return list.getAdapter().getView(position, null, list);
    }

    /** Where the date picker opens: year and month (1-12), 23 years back for a date of birth. */
    private static String pickerOpensOn() {
        // The picker's month is zero-based, so one is added to match yearsAgo's month value.
        android.widget.DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        return picker.getYear() + "-" + (picker.getMonth() + 1);
    }

    /**
     * Today's year and month moved back the given number of years, in the same year-month form as
     * pickerOpensOn.
     */
    private static String yearsAgo(int years) {
        LocalDate date = LocalDate.now().minusYears(years);
        return date.getYear() + "-" + date.getMonthValue();
    }

    /**
     * month is zero-based as in DatePicker: 0 is January and 2 is March.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * Answers the most recent alert, so it must follow the click that opened that alert.
     */
    private static void answerAlert(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(100);
    }

    /**
     * Pushes the screen for a layout name onto the current top screen.
     */
    private void open(String layout) {
        ((CITCoreFragment) top()).redirect(layout, activity.getFragmentFromLayout(layout), "push", true, false, false, false);
        idle(100);
    }

    /** The countdown card that the next-birthday block opens below itself. */
    private View countdown() {
        // The countdown card is the sibling right after the next-birthday block in their shared
        // parent.
        ViewGroup cards = (ViewGroup) view(R.id.Result_Birthday).getParent();
        return cards.getChildAt(cards.indexOfChild(view(R.id.Result_Birthday)) + 1);
    }

    /**
     * Years, months and days from birth to today, space-separated as text() returns the three
     * fields.
     */
    private static String age(LocalDate birth) {
        Period age = Period.between(birth, LocalDate.now());
        return age.getYears() + " " + age.getMonths() + " " + age.getDays();
    }

    @Test
    public void dateAddedInFamilyShowsOnHomeAndAgeScreenSurvivesRelaunchAndIsDeleted() {
        launch();
        // With nothing saved, home shows this block; the test ends by checking it returns after
        // the only date is deleted.
        assertEquals(View.VISIBLE, view(R.id.Zodiac).getVisibility());
        tap(view(R.id.IMAGE_VIEW_Saved));
        // This label is visible both before any date is saved and after the last one is deleted.
        assertEquals(View.VISIBLE, view(R.id.LABEL23).getVisibility());

        click(R.id.BUTTON28);
        view(R.id.YourName).performClick();
        // The date-of-birth picker opens 23 years back from today's month.
        assertEquals(yearsAgo(23), pickerOpensOn());
        // A leap day is picked first to check its display, then replaced by 20 Mar 1990 before
        // saving.
        pickDate(2000, 1, 29);
        assertEquals("29 Feb 2000", text(R.id.YourName));
        view(R.id.YourName).performClick();
        pickDate(1990, 2, 20);
        ((TextView) view(R.id.FriendName)).setText("Mum");
        // Saving returns to the saved list, whose first row shows title, date and age split into
        // parts.
        click(R.id.BUTTON24);
        LocalDate birth = LocalDate.of(1990, 3, 20);
        assertEquals("Mum 20 Mar 1990 " + age(birth),
                text(row(R.id.TABLEVIEW1, 0), R.id.LABEL3, R.id.LABEL22, R.id.yourAge_years2, R.id.yourAge_month2, R.id.yourAge_days2));

        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        // Home's grid shows the same entry with title and date only.
        assertEquals("Mum 20 Mar 1990", text(row(R.id.GRID_VIEW1, 0), R.id.LABEL3, R.id.LABEL22));
        tap(row(R.id.GRID_VIEW1, 0).findViewById(R.id.VIEW3));
        assertTrue(top() instanceof Baby);
        // A saved entry opens on the age screen with the save button hidden and the delete button
        // shown.
        assertEquals(View.GONE + " " + View.VISIBLE, view(R.id.BUTTON23).getVisibility() + " " + view(R.id.BUTTON32).getVisibility());
        Period age = Period.between(birth, LocalDate.now());
        // Stats_days holds total months, years × 12 + months: 35 years 2 months gives 422.
        // stats_days2 holds whole days since birth.
        assertEquals("Mum's age " + age(birth) + " " + (age.getYears() * 12 + age.getMonths()) + " " + ChronoUnit.DAYS.between(birth, LocalDate.now()),
                text(R.id.YourAge, R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days, R.id.Stats_days, R.id.stats_days2));

        // A fresh launch still lists the date, so it is stored rather than held in memory.
        launch();
        assertEquals("Mum", text(row(R.id.GRID_VIEW1, 0), R.id.LABEL3));
        click(R.id.BUTTON25);
        // The saved screen reached from home opens the entry the same way.
        tap(row(R.id.TABLEVIEW1, 0).findViewById(R.id.VIEW3));
        assertEquals(View.GONE + " " + View.VISIBLE, view(R.id.BUTTON23).getVisibility() + " " + view(R.id.BUTTON32).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        // the add form's delete waits for the answer: no keeps the date
        click(R.id.BUTTON1);
        // Declining the delete question leaves the entry in the list.
        view(R.id.IMAGE_VIEW28).performClick();
        answerAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Mum", text(row(R.id.TABLEVIEW1, 0), R.id.LABEL3));
        // The row's own delete icon, answered yes, removes it and toasts the deleted message.
        tap(row(R.id.TABLEVIEW1, 0).findViewById(R.id.IMAGE_VIEW51));
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.LABEL23).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertEquals(View.VISIBLE, view(R.id.Zodiac).getVisibility());
    }

    @Test
    public void addFormWithoutTitleAsksForIt() {
        launch();
        // The add form is reached here through the Zodiac block instead of the saved icon.
        click(R.id.Zodiac);
        click(R.id.BUTTON28);
        click(R.id.BUTTON24);
        // Saving with an empty title shows the enter-title error on the title field and does not
        // save.
        assertEquals(activity.getString(R.string.enter_title), ((TextInputLayout) view(R.id.outlinedTextField1)).getError().toString());
    }

    @Test
    public void babySheetOpensBabyScreenWhichSavesAndDeletes() {
        launch();
        click(R.id.BUTTON31);
        view(R.id.IMAGE_VIEW30).performClick();
        view(R.id.YourName).performClick();
        // The sheet's form shows the picked date with single spaces and no weekday.
        pickDate(2000, 1, 29);
        assertEquals("29 Feb 2000", text(R.id.YourName));
        ((TextView) view(R.id.FriendName)).setText("Ava");
        click(R.id.BUTTON24);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        click(R.id.BUTTON31);
        // Opening the sheet again shows the last date in another format: double spaces and a
        // weekday.
        assertEquals("29  Feb  2000,  Tue", text(R.id.YourName));
        view(R.id.YourName).performClick();
        pickDate(2024, 0, 10);
        // This time saving opens the age screen for the new date instead of a list.
        click(R.id.BUTTON24);
        assertTrue(top() instanceof Baby);
        // The gender label reads Girl without any choice being made, and the age title uses the
        // typed name.
        assertEquals("Ava Girl Ava's age " + age(LocalDate.of(2024, 1, 10)),
                text(R.id.LABEL16, R.id.LABEL26, R.id.YourAge, R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days));

        click(R.id.BUTTON23);
        // Save toasts and, as the next steps show, puts the entry on home.
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        tap(row(R.id.GRID_VIEW1, 0).findViewById(R.id.VIEW3));
        // Opened again from home, the entry hides its save button.
        assertEquals(View.GONE, view(R.id.BUTTON23).getVisibility());
        click(R.id.BUTTON32);
        assertEquals(activity.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        // Deleting from the age screen returns home, and with the only entry gone the grid is
        // hidden.
        assertTrue(top() instanceof Other);
        assertEquals(View.GONE, view(R.id.GRID_VIEW1).getVisibility());
    }

    @Test
    public void featureButtonsOpenTheirScreens() {
        launch();
        // buttons[i] must open screens[i]; the two arrays are read by the same index.
        int[] buttons = {R.id.BUTTON_Date, R.id.BUTTON41, R.id.BUTTON39, R.id.BUTTON_Countdown, R.id.BUTTON25};
        Class<?>[] screens = {Date.class, Horoscope.class, GreetingBirthday.class, Countdown1.class, Family.class};
        // Each pass goes back home first, so every button is clicked on the home screen.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(screens[i], top().getClass());
            activity.getOnBackPressedDispatcher().onBackPressed();
            idle(100);
            assertEquals(Other.class, top().getClass());
        }
    }

    @Test
    public void exitPromptShowsTheExitAdThenCloses() {
        launch();
        click(R.id.IMAGE_VIEW15);
        assertEquals(activity.getString(R.string.exit_message), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Yes shows the exit text, and by the time of idle(500) the activity is finishing.
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        idle(500);
        assertEquals(View.VISIBLE, view(R.id.exit_text).getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackCardShowsMoreChoicesThenOpensTheFeatureRequest() {
        launch();
        // The first choice on the feedback card is marked as selected.
        click(R.id.BUTTON7);
        assertTrue(view(R.id.BUTTON7).isSelected());
        // The first click on this button reveals more choices; the second opens the feature page
        // with the request panel shown.
        click(R.id.BUTTON17);
        assertEquals(View.VISIBLE, view(R.id.BUTTON20).getVisibility());
        click(R.id.BUTTON17);
        assertTrue(top() instanceof Feature);
        assertEquals(View.VISIBLE, view(R.id.Feature_Request).getVisibility());
    }

    @Test
    public void inputChecksTheDatesAndOpensTheAgeScreen() {
        launch();
        open("input");
        idle(1500);
        // Checked after a 1.5-second idle: the parent view then holds exactly one child.
        assertEquals(1, ((ViewGroup) view(R.id.parent_view)).getChildCount());
        view(R.id.tvDate2).performClick();
        // An end of 1 Jan 1980 set before the start makes the later calculate fail with the
        // validation toast.
        pickDate(1980, 0, 1);
        view(R.id.tvDate).performClick();
        assertEquals(yearsAgo(23), pickerOpensOn());
        pickDate(1990, 2, 20);
        click(R.id.BUTTON6);
        assertEquals(activity.getString(R.string.validation), ShadowToast.getTextOfLatestToast());

        view(R.id.tvDate2).performClick();
        pickDate(2024, 2, 10);
        // Calculating pushes the age screen. From here on, picking either date recomputes it
        // without another click.
        click(R.id.BUTTON6);
        assertTrue(top() instanceof Baby);
        // 20 Mar 1990 plus 33 years 11 months is 20 Feb 2024. Then 9 days reach 29 Feb and 10 more
        // reach 10 Mar, so 19 days.
        assertEquals("20 Mar 1990, Tue 10 Mar 2024, Sun 33 11 19",
                text(R.id.tvDate, R.id.tvDate2, R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days));

        // a birth day past the length of the month before the end month
        view(R.id.tvDate).performClick();
        pickDate(2024, 0, 31);
        view(R.id.tvDate2).performClick();
        pickDate(2024, 2, 1);
        // 31 Jan plus one month clamps to 29 Feb 2024, then one day reaches 1 Mar: 0 1 1.
        assertEquals("0 1 1", text(R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days));
        // an end after the spring clock change still counts whole days
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        view(R.id.tvDate2).performClick();
        pickDate(2024, 3, 1);
        // London switches to summer time on 31 Mar 2024. 31 Jan to 1 Apr is 29 + 31 + 1 = 61 days,
        // and the total must not drop to 60 for the lost hour.
        assertEquals("0 2 1 61", text(R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days, R.id.stats_days2));
        // the next birthday, 5 Mar 2024, comes after a 29-day February
        view(R.id.tvDate).performClick();
        pickDate(2023, 2, 5);
        view(R.id.tvDate2).performClick();
        pickDate(2023, 5, 10);
        // 5 Mar to 10 Jun 2023 is 3 months 5 days. The next birthday is 8 months 24 days off, as
        // 2024's February has 29 days.
        assertEquals("0 3 5 8 24", text(R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days, R.id.Birthday_month, R.id.Birthday_days));

        // Save names the date first
        click(R.id.BUTTON23);
        // Save first shows the naming form. Saving the name toasts and hides the form again.
        assertEquals(View.VISIBLE, view(R.id.coordinatorLayout_input_form).getVisibility());
        ((TextView) view(R.id.FriendName)).setText("Dad");
        click(R.id.BUTTON24);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.coordinatorLayout_input_form).getVisibility());
    }

    @Test
    public void ageScreenProjectsYearsAheadAndCountsDown() {
        launch();
        open("input");
        view(R.id.tvDate).performClick();
        pickDate(1990, 2, 20);
        click(R.id.BUTTON6);
        // inFive is today plus five years, where the first press of BUTTON26 should move the end
        // date.
        LocalDate birth = LocalDate.of(1990, 3, 20), inFive = LocalDate.now().plusYears(5);
        view(R.id.BUTTON26).performClick();
        idle(100);
        // The end field then shows day, short month and year, unpadded, and the age in years at
        // that date.
        assertEquals(inFive.getDayOfMonth() + " " + inFive.getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.getDefault()) + " " + inFive.getYear()
                + " " + Period.between(birth, inFive).getYears(), text(R.id.tvDate2, R.id.yourAge_years));

        // Tapping the next-birthday block opens the countdown card under it.
        click(R.id.nextBirthday);
        View countdown = countdown();
        int days = Integer.parseInt(text(R.id.Birthday_days)), months = Integer.parseInt(text(R.id.Birthday_month));
        // Same rule as the date tests: with days left, one day less is shown; with none, a month
        // becomes 30 days; a birthday today gives 0 0.
        assertEquals(days > 0 ? months + " " + (days - 1) : months > 0 ? (months - 1) + " 30" : "0 0",
                text(countdown, R.id.yourAge_years, R.id.yourAge_month));
        idle(1000);
        // After a second the three live counters show whole numbers.
        assertTrue(text(countdown, R.id.yourAge_days, R.id.yourAge_days5, R.id.yourAge_days3).matches("\\d+ \\d+ \\d+"));

        // ten and five years on from 29 Feb 1980, in either order, land on 29 Feb 2000
        for (int[] steps : new int[][] {{R.id.BUTTON27, R.id.BUTTON26, R.id.BUTTON26}, {R.id.BUTTON26, R.id.BUTTON26, R.id.BUTTON27}}) {
            // A new end date of 29 Feb 1980 is picked before each order of steps.
            view(R.id.tvDate2).performClick();
            pickDate(1980, 1, 29);
            for (int step : steps) {
                view(step).performClick();
            }
            // 1985, 1990 and 1995 have no 29 Feb. If each step clamped to 28 Feb, the final date
            // would be 28 Feb 2000, so the expected value rules that out.
            assertEquals("29 Feb 2000", text(R.id.tvDate2));
        }

        // leaving the screen stops the live countdown
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(20000);
        // After 20 seconds with the screen gone, a zero next-task time means nothing is left
        // queued on the main looper.
        assertEquals(java.time.Duration.ZERO, shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void languageListSavesTheChosenLanguage() {
        launch();
        open("language");
        // Opened after a language is chosen, the list's button reads Continue.
        assertEquals("Continue", text(R.id.BUTTON1));
        // Row 0 shows its check mark, marking English as current.
        assertEquals(View.VISIBLE, row(R.id.TABLEVIEW1, 0).findViewById(R.id.IMAGE_VIEW1).getVisibility());
        View hindi = row(R.id.TABLEVIEW1, 1);
        // The name label is found by tag rather than id.
        assertEquals("Hindi", ((TextView) hindi.findViewWithTag("l_language1")).getText().toString());
        tap(hindi);
        // Tapping a row saves its code as the language and returns home.
        assertEquals("HI", CITCoreActivity.getSessionValue(activity, "language"));
        assertEquals(Other.class, top().getClass());
    }

    @Test
    public void shareScreenSharesTheApp() {
        launch();
        open("share");
        tap(view(R.id.VIEW4));
        // The share screen starts a chooser whose inner intent carries the app-share text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_app)));
    }

    @Test
    public void homeSharesTheAppAndAsksForARating() {
        launch();
        tap(view(R.id.IMAGE_VIEW52));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Home's share icon sends a fixed sentence followed by the store address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Find your exact age with the Age Calculator app: https://play.google.com/"));

        click(R.id.BUTTON_2);
        // The feedback card hides and the rating card shows its text, checked after a further 800
        // ms.
        idle(800);
        assertEquals(View.GONE, view(R.id.Feedback_2).getVisibility());
        assertEquals(activity.getString(R.string.rating_text), text(R.id.RatingText));
        // The store button opens the store page and then hides the rating card.
        click(R.id.GoToPlayStore);
        assertEquals("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, view(R.id.RATING).getVisibility());
    }

    @Test
    public void leapDayBirthStaysInFebruary() {
        launch();
        open("input");
        view(R.id.tvDate).performClick();
        pickDate(2000, 1, 29);
        // On Input the date uses double spaces with a weekday; on the age screen it uses single
        // spaces.
        assertEquals("29  Feb  2000,  Tue", text(R.id.tvDate));
        click(R.id.BUTTON6);
        LocalDate birth = LocalDate.of(2000, 2, 29);
        // Total days since 29 Feb 2000, counted up to today.
        assertEquals("29 Feb 2000, Tue " + ChronoUnit.DAYS.between(birth, LocalDate.now()), text(R.id.tvDate, R.id.stats_days2));
        view(R.id.tvDate).performClick();
        pickDate(2000, 1, 29);
        view(R.id.tvDate2).performClick();
        pickDate(2000, 1, 29);
        assertEquals("29 Feb 2000, Tue 29 Feb 2000, Tue", text(R.id.tvDate, R.id.tvDate2));
        view(R.id.tvDate).performClick();
        // A start of 1 Mar 2000 against an end of 29 Feb 2000 is refused with the validation
        // toast.
        pickDate(2000, 2, 1);
        click(R.id.BUTTON6);
        assertEquals(activity.getString(R.string.validation), ShadowToast.getTextOfLatestToast());

        // Input opened again shows the start date picked last
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Two backs leave the age screen and then Input before the screen is opened again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        open("input");
        // The start field keeps the last date picked, even though that pair was refused.
        assertEquals("1  Mar  2000,  Wed", text(R.id.tvDate));
    }

    @Test
    public void ageScreenAfterAnAdClickTodayHidesTheAdAndGoesBack() {
        // Saving today's date, formatted yyyy-MM-dd, as the adview value before launch leads the
        // age screen to hide its ad container.
        CITCoreActivity.saveSessionValue(RuntimeEnvironment.getApplication(), "adview",
                new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date()), false);
        launch();
        open("input");
        view(R.id.tvDate).performClick();
        pickDate(1990, 2, 20);
        click(R.id.BUTTON6);
        assertEquals(View.GONE, view(R.id.native_ad_container).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        // Back still returns to Input.
        assertTrue(top() instanceof Input);
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void languageListIsRegionalInTheUk() {
        launch();
        open("language");
        // With a British English locale, row 1 still reads Hindi.
        assertEquals("Hindi", ((TextView) row(R.id.TABLEVIEW1, 1).findViewWithTag("l_language1")).getText().toString());
    }

    @Test
    public void birthdayOnTheEndDateHidesTheNextBirthdayUntilTheEndDateChangesAndLeavesNothingOnTheCountdown() {
        launch();
        open("input");
        // On a 29 Feb, minusYears(30) clamps to 28 Feb, per java.time.
        LocalDate birth = LocalDate.now().minusYears(30);
        view(R.id.tvDate).performClick();
        pickDate(birth.getYear(), birth.getMonthValue() - 1, birth.getDayOfMonth());
        click(R.id.BUTTON6);
        // A birth date on today's day and month 30 years ago gives exactly 30 0 0.
        assertEquals("30 0 0", text(R.id.yourAge_years, R.id.yourAge_month, R.id.yourAge_days));
        // As on the date screen, an end date that is itself a birthday hides the next-birthday
        // block.
        assertEquals(View.GONE, view(R.id.nextBirthday).getVisibility());
        view(R.id.tvDate2).performClick();
        // Moving the end 40 days later brings the block back; no further click is needed.
        LocalDate later = LocalDate.now().plusDays(40);
        pickDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        assertEquals(View.VISIBLE, view(R.id.nextBirthday).getVisibility());
        click(R.id.nextBirthday);
        view(R.id.tvDate2).performClick();
        // month is passed zero-based, hence getMonthValue() - 1.
        pickDate(LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1, LocalDate.now().getDayOfMonth());
        // With the end moved back to today's birthday, the open countdown card shows 0 months 0
        // days.
        assertEquals("0 0", text(countdown(), R.id.yourAge_years, R.id.yourAge_month));
    }
}
