/*
 * Drives MainActivity under Robolectric, whose main looper is paused, so every step moves the
 * clock on with idle before it reads the screen. The static helpers launch, idle, texts and tap
 * are also used by StartApp and SocialModulesTest. The tests follow a new install from the splash
 * to the language list and on to the drawer shell. They also check that the chosen language and
 * session values last across launches, that session templates fill in values, and when ads are
 * started.
 */
package com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.hiddenbrains.lib.utils.common.ConfigTags;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.torvalin.agecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Start of the app and the framework rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Builds MainActivity as Android would and lets the splash time (SPLASH_DURATION_KEY) pass. */
    public static MainActivity launch() {
        // setup runs create, start, resume and visible, but the splash only moves on once the
        // clock advances, so the idle(1000) must follow.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        return activity;
    }

    /** The same with the language saved as chosen before. */
    public static MainActivity launch(String language) {
        // The false flag keeps the value across launches; a value saved with true is gone by the
        // next launch, as the template test shows.
        CITCoreActivity.saveSessionValue(RuntimeEnvironment.getApplication(), "language", language, false);
        return launch();
    }

    /** Runs the main looper's work for millis, then what is due. */
    public static void idle(long millis) {
        // idleFor moves the clock forward and runs the tasks that fall due on the way; the idle
        // call after it runs the work those tasks posted for the same moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown screen's texts, list rows included. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A GONE or INVISIBLE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Rows of an AdapterView are built through its adapter with no recycled view, so every
        // item is read and not only the rows laid out. Its real children are then not walked,
        // which keeps rows from being counted twice.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A finger tap: down and up, as the gesture listeners of the screens read it. */
    public static void tap(View view) {
        // Both events share one down time and the up comes 50 ms later at point (1,1), so a
        // gesture detector reads a short tap. They go straight to the view, not through the
        // window, and idle(0) then runs the click work they posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    private static Fragment screen(MainActivity activity) {
        // The top-level screen lives in cit_container: the splash, the language list or the shell.
        return activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
    }

    @Test
    public void newInstallShowsSplashThenLanguageListAndAPickOpensTheShell() {
        // Built without launch so the splash can still be seen before its time passes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Age Calculator"));
        assertEquals("Agesplash1", screen(activity).getClass().getSimpleName());

        idle(1000);
        Fragment languages = screen(activity);
        assertEquals("Agelanguage", languages.getClass().getSimpleName());
        List<String> shown = texts(languages.getView());
        assertTrue(shown.contains("Choose your language"));
        assertTrue(shown.containsAll(List.of("English", "Hindi", "French", "Spanish", "German",
                "Portuguese", "Russian", "Italian", "Dutch", "Polish")));

        // Row 1 is Hindi; tapping it saves "HI" and swaps in the shell, which is recognised by its
        // drawer.
        AdapterView<?> list = languages.getView().findViewById(R.id.TABLEVIEW1);
        tap(list.getAdapter().getView(1, null, list));
        assertEquals("HI", CITCoreActivity.getSessionValue(activity, "language"));
        assertTrue(screen(activity).getView().findViewById(R.id.cit_drawer) != null);

        // the language is kept: the next launch goes straight to the shell, in Hindi
        MainActivity again = launch();
        // The "HI" saved by the tap is still in the session, so launch() with no language skips
        // the list and applies the "hi" locale.
        assertEquals("hi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(screen(again).getView().findViewById(R.id.cit_drawer) != null);
    }

    @Test
    public void savedLanguageShowsShellWithHomeAndSidePanelThatTheMenuOpens() {
        MainActivity activity = launch("EN");
        CITCoreFragment shell = (CITCoreFragment) screen(activity);
        // The shell's own child fragment manager holds the centre and left panels.
        Fragment home = shell.getChildFragmentManager().findFragmentById(R.id.cit_center_panel);
        Fragment panel = shell.getChildFragmentManager().findFragmentById(R.id.cit_left_panel);
        assertEquals("Other", home.getClass().getSimpleName());
        assertEquals("Agesidepanel", panel.getClass().getSimpleName());
        assertTrue(texts(home.getView()).contains("Days between two dates"));

        DrawerLayout drawer = shell.getView().findViewById(R.id.cit_drawer);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        // On the home screen IMAGE_VIEW2 opens the drawer; the back press that follows closes the
        // drawer before anything else happens.
        tap(home.getView().findViewById(R.id.IMAGE_VIEW2));
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
    }

    @Test
    public void sessionTemplatesJoinValuesAndRunOnlyValuesEndWithTheRun() {
        MainActivity activity = launch();
        CITCoreFragment screen = (CITCoreFragment) screen(activity);
        CITCoreActivity.saveSessionValue(activity, "year", "1990", false);
        CITCoreActivity.saveSessionValue(activity, "break", "<br>", true);
        // Each {key} takes its session value, and an empty or unset key gives "":
        // {year}{break}{}{unset}{break}{year} becomes 1990 + <br> + "" + "" + <br> + 1990.
        assertEquals("1990<br><br>1990", screen.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "{year}{break}{}{unset}{break}{year}"));
        // break was saved with true, so a fresh launch no longer has it.
        assertEquals("", CITCoreActivity.getSessionValue(launch(), "break"));
    }

    @Test
    public void adsStartOnlyOnceALanguageIsSavedAndNotOnTheDayOfAnAdClick() {
        MainActivity activity = launch();
        // No language is saved yet, so ads are not started.
        assertEquals("", CITCoreActivity.getSessionValue(activity, "mopub_init"));

        // Once a language is saved, the launch sets mopub_init to 1.
        assertEquals("1", CITCoreActivity.getSessionValue(launch("EN"), "mopub_init"));

        // Written in the same yyyy-MM-dd form as the adview value. The launch below still has EN
        // saved from the line above, so only today's adview date keeps ads from starting.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        CITCoreActivity.saveSessionValue(activity, "adview", today, false);
        assertEquals("", CITCoreActivity.getSessionValue(launch(), "mopub_init"));
    }
}
