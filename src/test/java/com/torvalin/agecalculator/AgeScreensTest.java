/*
 * Walks the age calculator's screens from a real launch and checks what each tap shows, loads or
 * starts. The app is launched through StartTest with a saved language. The helpers then find the
 * current screen in cit_container and, inside it, the centre and side-panel fragments, so every
 * lookup reflects what is on screen at that moment. Clicks, alert answers and the date-picker
 * dialog go through helpers that run pending work afterwards, and started activities are read back
 * in order from the activity's shadow. The share-failure property set by one test is cleared after
 * each test.
 */
package com.torvalin.agecalculator;

import static com.core.StartTest.idle;
import static com.core.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.core.MainActivity;
import com.core.StartTest;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.social.facebook.SocialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** The age screens from the app's start: language list, side panel, calculator, web pages, share. */
@RunWith(RobolectricTestRunner.class)
public class AgeScreensTest {
    /**
     * Set by launch; every helper reads screens through it, so launch must come first in each
     * test.
     */
    private MainActivity activity;

    @After
    public void clearShareFailure() {
        // The property is process-wide, so a leftover "cancel" would make later shares in the same
        // run fail too.
        System.clearProperty("fb.share.failure");
    }

    /** Launches the app as Android does, with a language saved (or none), past the splash. */
    private void launch(String language) {
        // null means no saved language, which makes the app open on the language list.
        activity = language == null ? StartTest.launch() : StartTest.launch(language);
    }

    /**
     * Looked up again on every call because redirects replace the fragment in cit_container, so a
     * reference taken earlier can point to a screen that is gone.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
    }

    private Fragment centre() {
        return screen().getChildFragmentManager().findFragmentById(R.id.cit_center_panel);
    }

    private Fragment panel() {
        return screen().getChildFragmentManager().findFragmentById(R.id.cit_left_panel);
    }

    /**
     * Needs the fragment's view to exist; on a screen without a view, getView returns null and
     * this throws.
     */
    private static View view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private static boolean shown(Fragment screen, int id) {
        return view(screen, id).getVisibility() == View.VISIBLE;
    }

    /**
     * Runs pending work after the click, so transactions and dialogs the click posts are in place
     * before the next check.
     */
    private static void click(Fragment screen, int id) {
        view(screen, id).performClick();
        idle(0);
    }

    /** Presses the alert's button with this title; returns the alert's message. */
    private static String answerAlert(String button) {
        // Takes the newest alert and tries its buttons negative, neutral, then positive, pressing
        // the first whose text equals the given title; when none matches, the AssertionError names
        // both the title and the message.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(alert).getMessage().toString();
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            if (alert.getButton(which) != null && button.contentEquals(alert.getButton(which).getText())) {
                alert.getButton(which).performClick();
                idle(0);
                return message;
            }
        }
        throw new AssertionError("no button " + button + " on alert " + message);
    }

    private String webPage(Fragment screen) {
        ShadowWebView web = shadowOf((WebView) view(screen, R.id.WEBVIEW1));
        // Pages loaded by URL report that URL; pages loaded from inline HTML have none, so their
        // HTML data is returned instead, which is how the "Our Goal" page is matched by text.
        return web.getLastLoadedUrl() != null ? web.getLastLoadedUrl() : web.getLastLoadDataWithBaseURL().data;
    }

    private Intent nextStarted() {
        // Each call takes the next recorded start, so repeated calls move forward; null means
        // nothing new was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the side panel item's centre screen. */
    private Fragment openFromPanel(int item) {
        tap(view(panel(), item));
        return centre();
    }

    /** Picks the date of birth in the calculator's picker dialog and presses Calculate. */
    private void calculate(Fragment calculator, LocalDate dob) {
        // Splits the date into day, month and year; the overload below also accepts combinations
        // that are not real dates.
        calculate(calculator, dob.getDayOfMonth(), dob.getMonthValue(), dob.getYear());
    }

    /** The same with the wheels set to day, month (1-12) and year, whether or not such a date exists. */
    private void calculate(Fragment calculator, int day, int month, int year) {
        // Opening the picker shows an alert with three NumberPicker wheels, collected in view
        // order as day, month and year.
        click(calculator, R.id.HBMultiDataSourcePicker1);
        AlertDialog wheels = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View root = wheels.getWindow().getDecorView();
        List<NumberPicker> pickers = new ArrayList<>();
        collectPickers(root, pickers);
        // The wheels are zero-based: day 1 and month 1 sit at index 0, and years count back from
        // the current one, so a birth year 30 years back is at index 30.
        pickers.get(0).setValue(day - 1);
        pickers.get(1).setValue(month - 1);
        pickers.get(2).setValue(LocalDate.now().getYear() - year);
        // Confirming the wheels before pressing Calculate (BUTTON1) is what hands the chosen date
        // to the screen.
        wheels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        click(calculator, R.id.BUTTON1);
    }

    /**
     * A depth-first walk that keeps child order, which is why the wheels come out in on-screen
     * order.
     */
    private static void collectPickers(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) {
            pickers.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), pickers);
            }
        }
    }

    /** Runs the Facebook module on the share the screen started and hands its answer back. */
    private void runFacebookShare() {
        // The screen must have started SocialActivity; that activity is run to completion, and its
        // result code and intent are fed back to MainActivity as an activity result, as a real
        // share returns.
        Intent share = nextStarted();
        assertEquals(SocialActivity.class.getName(), share.getComponent().getClassName());
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class, share).setup().get();
        idle(0);
        shadowOf(activity).receiveResult(share, shadowOf(social).getResultCode(), shadowOf(social).getResultIntent());
        idle(0);
    }

    @Test
    public void cantFindLanguageOpensTheLanguagePage() {
        launch(null);
        Agelanguage languages = (Agelanguage) screen();
        // BUTTON1 on the language list opens its help page in the web view screen.
        click(languages, R.id.BUTTON1);
        assertTrue(screen() instanceof Agewebview);
        assertEquals("https://exampleinvest.example/age-calculator-language/", webPage(screen()));
    }

    @Test
    public void sidePanelItemsSwitchTheCentreScreen() {
        launch("EN");
        assertTrue(panel() instanceof Agesidepanel);
        assertEquals("Home", text(panel(), R.id.VIEW1));
        assertTrue(openFromPanel(R.id.VIEW1) instanceof Agecalculator);
        assertTrue(openFromPanel(R.id.VIEW4) instanceof Ageshare);
        assertTrue(openFromPanel(R.id.VIEW11) instanceof Agelanguage);

        // Each pair is a panel view's id name and a piece of the page it must load; ids are
        // resolved by name at run time.
        String[][] pages = {{"VIEW5", "age-calculator-feedback/"}, {"VIEW6", "age-calculator-contact-us/"},
                {"VIEW14", "Our Goal"}};
        for (String[] page : pages) {
            Fragment web = openFromPanel(activity.getResources().getIdentifier(page[0], "id", activity.getPackageName()));
            assertTrue(web instanceof Agewebview);
            assertTrue(page[0], webPage(web).contains(page[1]));
        }

        // More reveals Terms, Privacy and Credits
        assertTrue(!shown(panel(), R.id.VIEW8) && !shown(panel(), R.id.VIEW9) && !shown(panel(), R.id.VIEW12));
        tap(view(panel(), R.id.VIEW7));
        assertTrue(shown(panel(), R.id.VIEW8) && shown(panel(), R.id.VIEW9) && shown(panel(), R.id.VIEW12));
        assertTrue(webPage(openFromPanel(R.id.VIEW8)).endsWith("age-calculator-terms-use/"));
        assertTrue(webPage(openFromPanel(R.id.VIEW9)).endsWith("age-calculator-privacy-policy/"));
        assertTrue(webPage(openFromPanel(R.id.VIEW12)).endsWith("age-calculator-credits/"));
    }

    @Test
    public void websiteAsksThenOpensTheSiteOutside() {
        launch("EN");
        tap(view(panel(), R.id.VIEW13));
        // "Not Now" closes the alert without starting anything, while "Go" starts a VIEW intent
        // for the site.
        assertEquals("Open our website in your browser?", answerAlert("Not Now"));
        assertNull(nextStarted());
        tap(view(panel(), R.id.VIEW13));
        answerAlert("Go");
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://maker-site.example/", site.getDataString());
    }

    @Test
    public void removeAdsSharesOnFacebookThenHidesTheAdView() {
        launch("EN");
        // The ad view shows on the calculator before the share; after a successful share the
        // session holds removead "1", the calculator is shown again, and its ad view is hidden.
        assertTrue(shown(openFromPanel(R.id.VIEW1), R.id.AD_VIEW1));
        click(panel(), R.id.BUTTON1);
        assertEquals("Share Age Calculator on Facebook and the ads are removed.", answerAlert("Share"));
        runFacebookShare();
        assertEquals("1", CITCoreActivity.getSessionValue(activity, "removead"));
        assertTrue(centre() instanceof Agecalculator);
        assertTrue(!shown(centre(), R.id.AD_VIEW1));
    }

    @Test
    public void cancelledFacebookShareKeepsTheAds() {
        // Requests a cancelled share through this property; removead then stays empty and the
        // share screen that was open stays in place.
        System.setProperty("fb.share.failure", "cancel");
        launch("EN");
        openFromPanel(R.id.VIEW4);
        click(panel(), R.id.BUTTON1);
        answerAlert("Share");
        runFacebookShare();
        assertEquals("", CITCoreActivity.getSessionValue(activity, "removead"));
        assertTrue(centre() instanceof Ageshare);
    }

    @Test
    public void calculatorAsksForTheDateThenComputesTheAge() {
        launch("EN");
        Fragment calculator = openFromPanel(R.id.VIEW1);
        // Calculating with no date chosen raises the alert and leaves the result area VIEW4
        // hidden.
        click(calculator, R.id.BUTTON1);
        assertEquals("Please select your date of birth.", answerAlert("OK"));
        assertTrue(!shown(calculator, R.id.VIEW4));

        // Forty days past a 30th birthday keeps the year count at 30 on any run date; the totals
        // come from the day count d as d/7 weeks with integer division and d*86400 seconds, so d =
        // 10997 would give 1571 weeks.
        LocalDate dob = LocalDate.now().minusYears(30).minusDays(40);
        calculate(calculator, dob);
        long days = ChronoUnit.DAYS.between(dob, LocalDate.now());
        assertTrue(shown(calculator, R.id.VIEW4));
        assertTrue(!shown(calculator, R.id.BUTTON3) && !shown(calculator, R.id.IMAGE_VIEW7));
        assertEquals(String.valueOf(Period.between(dob, LocalDate.now()).getYears()), text(calculator, R.id.LABEL11));
        assertEquals(String.valueOf(days), text(calculator, R.id.Days));
        assertEquals(String.valueOf(days / 7), text(calculator, R.id.Weeks));
        assertEquals(String.valueOf(days * 24 * 3600), text(calculator, R.id.Sec));

        // a day its month lacks, or one after today, is no date of birth
        calculate(calculator, 31, 2, 1995);
        assertEquals("Please select your date of birth.", answerAlert("OK"));
        LocalDate ahead = LocalDate.now().plusDays(1);
        calculate(calculator, ahead.getDayOfMonth(), ahead.getMonthValue(), ahead.getYear());
        assertEquals("Please select your date of birth.", answerAlert("OK"));
    }

    @Test
    public void calculatorSharesAgeNextBirthdayAndTotals() {
        launch("EN");
        Fragment calculator = openFromPanel(R.id.VIEW1);
        calculate(calculator, LocalDate.now().minusYears(30).minusDays(40));
        String years = text(calculator, R.id.LABEL11);

        tap(view(calculator, R.id.VIEW7));
        // Each share item starts a chooser whose wrapped intent, under EXTRA_INTENT, carries the
        // text; the parts of the text are separated by U+2000 spaces.
        String age = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(age, age.startsWith("My age as of today is\n\n" + years + "\u2000Years\u2000"));
        assertTrue(age, age.endsWith("Days\n\nCalculated via Age Calculator"));

        tap(view(calculator, R.id.VIEW9));
        String next = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(next, next.startsWith("My next birthday is in\n" + text(calculator, R.id.LABEL22) + "\u2000Months\u2000"));

        tap(view(calculator, R.id.VIEW12));
        String totals = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(totals, totals.startsWith("I have lived for\n\nYears\u2000" + years + "\nMonths\u2000"));
        assertTrue(totals, totals.contains("Seconds\u2000" + text(calculator, R.id.Sec)));

        // the share drawer: WhatsApp and Facebook
        click(calculator, R.id.BUTTON7);
        assertTrue(shown(calculator, R.id.ShareDrawer));
        tap(view(calculator, R.id.VIEW15));
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(activity.getString(R.string.agecalculator_view15_wats_app_text), whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        tap(view(calculator, R.id.VIEW14));
        assertEquals(SocialActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(view(calculator, R.id.IMAGE_VIEW21));
        assertTrue(!shown(calculator, R.id.ShareDrawer));
    }

    @Test
    public void ratingPanelLikeRatesAndDislikeLeadsToFeedback() {
        launch("HI");
        Fragment calculator = openFromPanel(R.id.VIEW1);
        // The rating panel VIEW8 shows until the app is rated; BUTTON2 reveals the thank-you view,
        // and BUTTON5 opens the store page, hides the panel and records apprating "1".
        assertTrue(shown(calculator, R.id.VIEW8) && shown(calculator, R.id.BUTTON10));
        click(calculator, R.id.BUTTON2);
        assertTrue(shown(calculator, R.id.ThankYou));
        click(calculator, R.id.BUTTON5);
        assertEquals("https://play.google.com/store/apps/details?id=com.torvalin.agecalculator", nextStarted().getDataString());
        assertTrue(!shown(calculator, R.id.VIEW8));
        assertEquals("1", CITCoreActivity.getSessionValue(activity, "apprating"));

        // once rated, the panel stays away; "Not really" asks, then opens the feedback page
        calculator = openFromPanel(R.id.VIEW1);
        assertTrue(!shown(calculator, R.id.VIEW8));
        click(calculator, R.id.BUTTON8);
        answerAlert("Give feedback");
        assertTrue(screen() instanceof Agewebview);
        assertTrue(webPage(screen()).endsWith("age-calculator-feedback/"));

        // the page's menu brings the shell back with the side panel open
        tap(view(screen(), R.id.IMAGE_VIEW2));
        assertTrue(((DrawerLayout) view(screen(), R.id.cit_drawer)).isDrawerOpen(Gravity.START));
    }

    @Test
    public void webviewForAMissingLanguageHasAShareBar() {
        launch("EN");
        // This session value makes the web view screen show its share bar, and redirect then swaps
        // that screen in.
        CITCoreActivity.saveSessionValue(activity, "webview", "languagenotfound", true);
        ((CITCoreFragment) screen()).redirect("agewebview", activity.getFragmentFromLayout("agewebview"), "push", true, false, false, false);
        idle(0);
        // WhatsApp, then fold the bar away and open it again
        Fragment web = screen();
        // VIEW5 is the open bar and VIEW8 its folded form; IMAGE_VIEW7 folds the bar and VIEW10
        // opens it again.
        assertTrue(shown(web, R.id.VIEW5) && !shown(web, R.id.VIEW8));
        tap(view(web, R.id.VIEW7));
        assertEquals(activity.getString(R.string.agewebview_view7_wats_app_text), nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        tap(view(web, R.id.IMAGE_VIEW7));
        assertTrue(!shown(web, R.id.VIEW5) && shown(web, R.id.VIEW8));
        tap(view(web, R.id.VIEW10));
        assertTrue(shown(web, R.id.VIEW5) && !shown(web, R.id.VIEW8));
    }

    @Test
    public void shareScreenSharesTheAppToWhatsAppAndFacebook() {
        launch("EN");
        Fragment share = openFromPanel(R.id.VIEW4);
        tap(view(share, R.id.VIEW4));
        Intent whatsApp = nextStarted();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(activity.getString(R.string.ageshare_view4_wats_app_text), whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        tap(view(share, R.id.VIEW5));
        Intent facebook = nextStarted();
        assertEquals(SocialActivity.class.getName(), facebook.getComponent().getClassName());
        // The phone and tablet share screens pass different share URLs, and the tablet test checks
        // its own through the same VIEW5 tap.
        assertTrue(facebook.getStringExtra("fb_share_url").contains("goo.gl/TsPxtw"));
    }

    @Test
    @Config(qualifiers = "sw720dp")
    public void tabletGetsTheTabletShareScreen() {
        // The sw720dp qualifier makes the resources select the tablet layout, so the share item
        // opens AgeshareTablet.
        launch("EN");
        Fragment share = openFromPanel(R.id.VIEW4);
        assertTrue(share instanceof AgeshareTablet);
        tap(view(share, R.id.VIEW5));
        assertTrue(nextStarted().getStringExtra("fb_share_url").contains("goo.gl/Aeps7O"));
    }
}
