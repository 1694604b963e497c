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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Start of the app (jobs A1, A2, A3) and the framework rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Builds MainActivity as Android would and lets the splash time (SPLASH_DURATION_KEY) pass. */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The shown screen's texts, list rows included. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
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

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.cit_container);
    }

    @Test
    public void newInstallShowsSplashThenLanguageListAndAPickOpensTheShell() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Age Calculator"));
        assertEquals("Agesplash1", screen(activity).getClass().getSimpleName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment languages = screen(activity);
        assertEquals("Agelanguage", languages.getClass().getSimpleName());
        List<String> shown = texts(languages.getView());
        assertTrue(shown.contains("Choose your language"));
        assertTrue(shown.containsAll(List.of("English", "Hindi", "French", "Spanish", "German",
                "Portuguese", "Russian", "Italian", "Dutch", "Polish")));

        AdapterView<?> list = languages.getView().findViewById(R.id.TABLEVIEW1);
        tap(list.getAdapter().getView(1, null, list));
        assertEquals("HI", CITCoreActivity.getSessionValue(activity, "language"));
        assertTrue(screen(activity).getView().findViewById(R.id.cit_drawer) != null);

        // the language is kept: the next launch goes straight to the shell, in Hindi
        MainActivity again = launch();
        assertEquals("hi", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(screen(again).getView().findViewById(R.id.cit_drawer) != null);
    }

    @Test
    public void savedLanguageShowsShellWithHomeAndSidePanelThatTheMenuOpens() {
        CITCoreActivity.saveSessionValue(RuntimeEnvironment.getApplication(), "language", "EN", false);
        MainActivity activity = launch();
        CITCoreFragment shell = (CITCoreFragment) screen(activity);
        Fragment home = shell.getChildFragmentManager().findFragmentById(R.id.cit_center_panel);
        Fragment panel = shell.getChildFragmentManager().findFragmentById(R.id.cit_left_panel);
        assertEquals("Other", home.getClass().getSimpleName());
        assertEquals("Agesidepanel", panel.getClass().getSimpleName());
        assertTrue(texts(home.getView()).contains("Days between two dates"));

        DrawerLayout drawer = shell.getView().findViewById(R.id.cit_drawer);
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
        tap(home.getView().findViewById(R.id.IMAGE_VIEW2));
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(drawer.isDrawerOpen(android.view.Gravity.START));
    }

    @Test
    public void sessionKeepsPersistentValuesAcrossLaunchesAndJoinsTemplates() {
        MainActivity activity = launch();
        CITCoreFragment screen = (CITCoreFragment) screen(activity);
        CITCoreActivity.saveSessionValue(activity, "year", "1990", false);
        CITCoreActivity.saveSessionValue(activity, "break", "<br>", true);
        assertEquals("1990<br><br>1990", screen.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "{year}{break}{}{unset}{break}{year}"));
        assertEquals("", screen.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "unset"));
        screen.removeSession("year");
        assertEquals("", CITCoreActivity.getSessionValue(activity, "year"));

        CITCoreActivity.saveSessionValue(activity, "year", "1991", false);
        MainActivity again = launch();
        assertEquals("1991", CITCoreActivity.getSessionValue(again, "year"));
        assertEquals("", CITCoreActivity.getSessionValue(again, "break"));
    }

    @Test
    public void changeObjectPropertyHidesShowsAndSetsValues() {
        MainActivity activity = launch();
        CITCoreFragment screen = (CITCoreFragment) screen(activity);
        TextView button = screen.getView().findViewById(R.id.BUTTON1);
        screen.changeObjectProperty(R.id.BUTTON1, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        assertEquals(View.GONE, button.getVisibility());
        screen.changeObjectProperty(R.id.BUTTON1, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        assertEquals(View.VISIBLE, button.getVisibility());
        screen.changeObjectProperty(R.id.BUTTON1, ConfigTags.PROPERTY_TYPE.VALUE, "Next");
        assertEquals("Next", screen.getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "BUTTON1"));
        screen.changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void adsStartOnlyOnceALanguageIsSavedAndNotOnTheDayOfAnAdClick() {
        MainActivity activity = launch();
        assertEquals("", CITCoreActivity.getSessionValue(activity, "mopub_init"));

        CITCoreActivity.saveSessionValue(activity, "language", "EN", false);
        assertEquals("1", CITCoreActivity.getSessionValue(launch(), "mopub_init"));

        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        CITCoreActivity.saveSessionValue(activity, "adview", today, false);
        assertEquals("", CITCoreActivity.getSessionValue(launch(), "mopub_init"));
    }
}
