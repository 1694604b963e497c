package com.teldavo.screennavigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hiddenbrains.lib.pickerview.CITDateTimePickerDialog;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.teldavo.lib.database.DBManager;
import com.teldavo.localdbutils.LocalWS;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.utils.SharedPrefrenceUtil;
import com.torririo.fcmutils.FcmUtils;
import com.torvalin.agecalculator.R;

import java.util.Date;
import java.util.Locale;

/**
 * Host of the screens. Shows one screen (a CITCoreFragment named by its layout) at a time in its
 * container, keeps the back stack, the side-panel shell "cit_side_panel" and the session store, and
 * calls the app's set-up steps (initAppGcm here; the subclass's onCreate calls the others).
 */
public class CITCoreActivity extends AppCompatActivity {
    private static final String SESSION_FILE = "cit_session";
    private static final String RUN_SESSION_FILE = "cit_session_run";
    static final String SIDE_PANEL_LAYOUT = "cit_side_panel";

    protected LocalWS localWS;
    protected DBManager dbManager;
    protected String currentLanguageCode = "en";
    protected boolean appLanguageChange;
    protected boolean isTablet;
    protected boolean appLaunchedOnNotificationTap;
    protected CITControl citPushNotificationControl;

    private final CITApp app = new CITApp();
    private CITCoreFragment sidePanelShell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Values saved with isTransient=true last for one run of the app.
            sessionFile(this, true).edit().clear().commit();
        }
        isTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.cit_container);
        setContentView(container);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onDeviceBackPressed();
            }
        });
        // A tap on the app's notification (ShowNotification) opens the app with this extra.
        if ("Clicked".equals(getIntent().getStringExtra("Notification"))) {
            saveSessionValue(this, "notification_click", "1", true);
        }
        initAppGcm();
    }

    /**
     * Saves a session value; isTransient=true keeps it for this run only, false keeps it across
     * launches. Works from any Context.
     */
    public static void saveSessionValue(Context context, String key, String value, boolean isTransient) {
        sessionFile(context, !isTransient).edit().remove(key).apply();
        sessionFile(context, isTransient).edit().putString(key, value).apply();
    }

    /** The saved value, "" when the key has none. */
    public static String getSessionValue(Context context, String key) {
        String value = sessionFile(context, true).getString(key, null);
        if (value == null) {
            value = sessionFile(context, false).getString(key, null);
        }
        return value == null ? "" : value;
    }

    static void removeSessionValue(Context context, String key) {
        sessionFile(context, true).edit().remove(key).apply();
        sessionFile(context, false).edit().remove(key).apply();
    }

    private static SharedPreferences sessionFile(Context context, boolean isTransient) {
        return context.getApplicationContext().getSharedPreferences(isTransient ? RUN_SESSION_FILE : SESSION_FILE, Context.MODE_PRIVATE);
    }

    public void initAppConfig() {
    }

    protected void initDataBase(CITCoreActivity activity) {
    }

    protected void intAppLanguage() {
    }

    protected void initSplashOrDefaultScreen(Bundle externalBundle) {
    }

    protected Bundle initAppGcm() {
        return getIntent().getExtras();
    }

    public void initializeSidePanelProperties() {
    }

    public CITCoreFragment getFragmentFromLayout(String layoutName) {
        return new CITCoreFragment();
    }

    public CITApp getApp() {
        return app;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContextCIT() {
        return this;
    }

    public DBManager getDbManager() {
        return dbManager;
    }

    /** Switches the app's locale to the language code and keeps it for the next launch. */
    public void changeLanguage(String languageCode) {
        SharedPrefrenceUtil.setPrefrence(this, "APP_LANGUAGE_NEW", languageCode);
        currentLanguageCode = languageCode.toLowerCase(Locale.US);
        appLanguageChange = !"en".equals(currentLanguageCode);
        Locale locale = new Locale(currentLanguageCode);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /** The tablet variant "name_tablet" of a layout on tablets that have it, else the name. */
    public String getRefineName(String layoutName) {
        return isTabletResourceExist(layoutName) ? layoutName + "_tablet" : layoutName;
    }

    public boolean isTabletResourceExist(String layoutName) {
        return isTablet && getResources().getIdentifier(layoutName + "_tablet", "layout", getPackageName()) != 0;
    }

    /** Starts push registration (FcmHelperService) when it is enabled. */
    public void initFCMRegistration(String senderId, String serverUrl, boolean enabled, Object listener) {
        if (enabled) {
            Intent intent = new Intent(FcmUtils.ACTION_REGISTER_DEVICE).setClassName(this, "com.torririo.fcmutils.FcmHelperService");
            intent.putExtra(FcmUtils.FCM_SENDER_ID, senderId).putExtra(FcmUtils.IS_LOG_ENABLE, false);
            startService(intent);
        }
    }

    public void showDateTimePickerDialog(CITControl ctrl, Date startDate, Date endDate, Date currentDate,
                                         Integer timeInterval, Integer yearInterval, boolean showCurrentDate,
                                         CITDateTimePickerDialog.PickerMode mode, Locale locale,
                                         CITDateTimePickerDialog.CITDataTimePickerListner listener) {
        // CITScreen overrides it; no screen opens it
    }

    /** Shows the first screen (the splash); args are already the fragment's arguments. */
    public void push(String layoutName, CITCoreFragment fragment, Bundle args, Object animation,
                     boolean flag1, boolean flag2, String navigationType) {
        showScreen(layoutName, fragment);
    }

    /**
     * Shows the screen full size. The shell cit_side_panel becomes the root (the back stack is
     * cleared); a screen that follows the splash replaces it; any other screen goes on the back stack.
     */
    void showScreen(String layoutName, CITCoreFragment fragment) {
        setLayoutName(fragment, layoutName);
        FragmentManager fm = getSupportFragmentManager();
        Fragment top = fm.findFragmentById(R.id.cit_container);
        boolean isRoot = top == null || SIDE_PANEL_LAYOUT.equals(layoutName)
                || (top.getArguments() != null && top.getArguments().getBoolean("isSplashScreen"));
        if (SIDE_PANEL_LAYOUT.equals(layoutName)) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fm.beginTransaction().replace(R.id.cit_container, fragment, layoutName);
        if (!isRoot) {
            transaction.addToBackStack(layoutName);
        }
        transaction.commit();
    }

    static void setLayoutName(CITCoreFragment fragment, String layoutName) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        if (!args.containsKey("layout_name")) {
            args.putString("layout_name", layoutName);
        }
    }

    /** Goes back one screen; leaves the app from its first screen. */
    public void goBack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** Back key: closes the open side panel, else asks the screen (onDeviceBack), else goes back. */
    void onDeviceBackPressed() {
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.cit_container);
        if (top != null && top == sidePanelShell) {
            DrawerLayout drawer = sidePanelShell.requireView().findViewById(R.id.cit_drawer);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START, false);
                return;
            }
            top = sidePanelShell.getChildFragmentManager().findFragmentById(R.id.cit_center_panel);
        }
        if (top instanceof CITCoreFragment && ((CITCoreFragment) top).onDeviceBack()) {
            return;
        }
        goBack();
    }

    /** Called by the shell screen cit_side_panel when it first shows: the app fills its panels. */
    void onSidePanelShellLoaded(CITCoreFragment shell) {
        sidePanelShell = shell;
        initializeSidePanelProperties();
    }

    /** Puts the left panel's screen and the centre screen (getApp().setCenterPanelLayout) in the shell. */
    public void pushSlidePanel(CITSlidePanelDetails details) {
        CITCoreFragment left = details.getCitFragment();
        setLayoutName(left, details.getLayoutName());
        CITCoreFragment center = getFragmentFromLayout(app.getCenterPanelLayout());
        setLayoutName(center, app.getCenterPanelLayout());
        sidePanelShell.getChildFragmentManager().beginTransaction()
                .replace(R.id.cit_left_panel, left, details.getLayoutName())
                .replace(R.id.cit_center_panel, center, app.getCenterPanelLayout())
                .commit();
    }

    /** Opens the left panel (bringing the shell back), or puts the screen of layoutName in the centre and closes the panel. */
    void changeSidePanel(boolean showLeftPanel, String layoutName) {
        if (sidePanelShell != null && sidePanelShell.getView() == null) {
            // a page pushed over the shell: back to the shell first
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (sidePanelShell == null || sidePanelShell.getView() == null) {
            return;
        }
        DrawerLayout drawer = sidePanelShell.getView().findViewById(R.id.cit_drawer);
        if (showLeftPanel) {
            drawer.openDrawer(GravityCompat.START, false);
            return;
        }
        CITCoreFragment center = getFragmentFromLayout(layoutName);
        setLayoutName(center, layoutName);
        sidePanelShell.getChildFragmentManager().beginTransaction()
                .replace(R.id.cit_center_panel, center, layoutName).commit();
        drawer.closeDrawer(GravityCompat.START, false);
    }
}
