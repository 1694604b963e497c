/*
 * The launcher activity: onCreate sets up the loading view, the bundled database, the saved
 * language, the splash fragment and the status bar colour, then starts the ad chain, but only once
 * a language has been saved and no interstitial click is recorded for today. The chain starts
 * Audience Network, then MoPub and AppLovin, and AppLovin's init callback loads an interstitial
 * that reports back to this activity as its listener. The listener callbacks log events and write
 * session values: the "adview" date written on a click holds back ad init for the rest of that
 * day, "home interstitial" limits reloading to once, and exitOnAdHidden links the exit prompt to
 * onAdHidden. Screens are turned into fragments by building class names from layout names and
 * loading them by reflection.
 */
package com.teldavo.citapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.amplitude.api.Amplitude;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.teldavo.lib.database.DBManager;
import com.teldavo.localdbutils.LocalWS;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.SharedPrefrenceUtil;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.flurry.android.FlurryAgent;
import com.torvalin.agecalculator.AppConstants;
import com.hiddenbrains.lib.config.exception.LOGHB;
import com.hiddenbrains.lib.pickerview.CITDateTimePickerDialog;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.CommonUtils;
import com.hiddenbrains.lib.utils.common.ConfigurationUtils;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubInterstitial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main activity of application from where the application starts and all
 * configurations and initialization for application is made.
 */

public class CITScreen extends CITCoreActivity implements MaxAdListener{
    /**
     * Set back to zero each time an interstitial loads.
     */
    private int retryAttempt;
    /**
     * Stays null until AppLovin finishes init and loadInterstitialAd runs, which is why every show
     * method checks for null and readiness.
     */
    private MaxInterstitialAd interstitialAdAL;
    private MoPubInterstitial mInterstitial;
    /**
     * The activity itself, used as the context for all session reads and writes.
     */
    private Context activityContext = this;
    /**
     * Set only by showExitInterstitialAd; when true, hiding the ad closes the app.
     */
    private boolean exitOnAdHidden;

    /**
     * Method call on Activity Launch and it handles splash or default screen
     * initialization based on application has configured.
     */
    @Override
    public void onCreate(
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Advertiser ID collection stays off at launch and is turned back on only in
        // initializeFAN.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        LOGHB.ENABLE_LOG = true;

        // Initialize main app architecture
        initAppConfig();

        // Launch extras are read here and passed to the splash screen, which creates a new bundle
        // when they are null.
        Bundle bundle = getIntent().getExtras();

        // Check application has external database, if dose than copy
        // in file system for further use.
        initDataBase(this);
        // Initialize app language
        intAppLanguage();
        // Handle splash or default screen according to configurations
        initSplashOrDefaultScreen(bundle);

        // Change status bar color applicable from android LOLLIPOP only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = Objects.requireNonNull(getActivity()).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#002753"));
        }

        if(!TextUtils.isEmpty(String.valueOf(CITCoreActivity.getSessionValue(activityContext, "language")))){
            // Compared, ignoring case, with the "adview" value that onAdClicked writes in the same
            // yyyy-MM-dd format, so an ad click today skips ad init until the date changes.
            String currentDate =  new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            if(!String.valueOf(CITCoreActivity.getSessionValue(activityContext, "adview")).equalsIgnoreCase(currentDate)){
                initializeFAN();
            }
        }
    }

    public void initializeFAN() {
        // Data processing options and auto-init are set before fullyInitialize so that the SDK
        // starts with them.
        FacebookSdk.setDataProcessingOptions(new String[]{"LDU"});
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        // When Audience Network still needs init, MoPub and AppLovin start only inside its
        // callback; otherwise they start at once. The Flurry event records which branch ran.
        boolean facebookSDKInitialized = AudienceNetworkAds.isInitialized(this);
        if (!facebookSDKInitialized) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AudienceNetworkAds.InitListener() {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                            Log.d("FAN init", initResult.getMessage());
                            initMoPub();
                            initAppLovin();
                        }
                    })
                    .initialize();
            Map<String, String> params = new HashMap<String, String>();
            params.put("FAN Init", "Yes");
            FlurryAgent.logEvent("Activity - Load Ad", params);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("FAN Init", "No");
            FlurryAgent.logEvent("Activity - Load Ad", params);
            initMoPub();
            initAppLovin();
        }
    }

    private SdkInitializationListener initSdkListener() {

        // Marks "mopub_init" as "1" in the session once MoPub reports that it is ready.
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                /* MoPub SDK initialized.
                 */

                saveSessionValue(activityContext, "mopub_init", "1", true);
            }
        };
    }

    public void initMoPub() {
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID");
            configBuilder.withLogLevel(MoPubLog.LogLevel.NONE);
            MoPub.initializeSdk(this, configBuilder.build(), initSdkListener());
    }

    private void initAppLovin() {
        // The mediation provider is set before initializeSdk; the first interstitial is requested
        // only after init completes.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                loadInterstitialAd();
            }
        });
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        retryAttempt = 0;
        // Each load is reported to Flurry with status "Loaded".
        Map<String, String> params = new HashMap<String, String>();
        params.put("Status", "Loaded");
        FlurryAgent.logEvent("Home - Interstitial", params);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load is logged and reported to Flurry together with the error text.
        Log.d("AL", "AL Failed " + adUnitId + " " + error);

        Map<String, String> params = new HashMap<String, String>();
        params.put("Status", "Failed");

        params.put("Error", String.valueOf(error));

        FlurryAgent.logEvent("Home - Interstitial", params);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

        // The click event carries the stored "newuser" value; a JSON error is printed and the
        // event is still sent.
        JSONObject pro = new JSONObject();
        try {
            pro.put("New User", String.valueOf(getSessionValue(activityContext, "newuser")));
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }
        Amplitude.getInstance().logEvent("SIP - Interstitial Click", pro);

        // Today's date under "adview" is what onCreate compares against to skip ad init for the
        // rest of the day.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        saveSessionValue(activityContext, "adview", currentDate, false);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // An exit-prompt ad closes every activity in the task once it is dismissed.
        if (exitOnAdHidden) {
            finishAffinity();
            return;
        }
        // Reloads only once: the first hide, while "home interstitial" is still empty, requests a
        // new ad and sets the value to "1", so later hides do not reload.
        String data = String.valueOf(getSessionValue(activityContext, "home interstitial"));
        if(TextUtils.isEmpty(data)) {
            Log.e("Activity", "Interstitial ad 1");
            loadInterstitialAd();
            saveSessionValue(activityContext, "home interstitial", "1", true);
        }
    }

    private void loadInterstitialAd() {
        // A new ad object replaces the previous reference on each load, with this activity as its
        // listener.
        interstitialAdAL = new MaxInterstitialAd("YOUR_APPLOVIN_AD_UNIT_ID", this);
        interstitialAdAL.setListener(this);


        interstitialAdAL.loadAd();

    }

    public void showEntryInterstitialAd() {
            if (interstitialAdAL != null && interstitialAdAL.isReady()) {
                interstitialAdAL.showAd();
                // An entry ad that is actually shown also stores "returninguserad" as "1".
                CITCoreActivity.saveSessionValue(activityContext, "returninguserad", "1", true);
            }
    }

    public void showInterstitialAd() {
        if (interstitialAdAL != null && interstitialAdAL.isReady()) {
                interstitialAdAL.showAd();
            }


    }

    /**
     * The exit prompt's interstitial: the app closes once it is hidden, or at once when none is ready.
     */
    public void showExitInterstitialAd() {
        // With no ready ad, the app closes at once instead of waiting for onAdHidden.
        if (interstitialAdAL != null && interstitialAdAL.isReady()) {
            exitOnAdHidden = true;
            interstitialAdAL.showAd();
        } else {
            finishAffinity();
        }
    }

    /**
     * Called on activity launch event, use to initialize app configuration.
     */
    @Override
    public void initAppConfig() {
        // Configure the loading view
        getApp().initLoadingViewConfiguration(AppConstants.MY_LOADING_TEXT, AppConstants.MY_LOADING_TYPE, null, AppConstants.LOADING_TEXT_COLOR, "3498db");
    }

    /**
     * Resolves the fragment for a layout name, preferring a CustomCode class when one exists.
     */
    @Override
    public CITCoreFragment getFragmentFromLayout(String layoutFileName) {

        // Tablets first swap in a refined layout name; the class is then looked up as the name
        // plus "CustomCode" and, failing that, as the plain name. For "home_screen" it tries
        // HomeScreenCustomCode and then HomeScreen in com.torvalin.agecalculator.
        String mFileName = layoutFileName;
        if (isTablet) {
            mFileName = getRefineName(layoutFileName);
        }
        String screenClassName = toClassName(mFileName);
        String className = screenClassName + "CustomCode";
        Class<?> screenClass = null;
        try {
            screenClass = Class.forName("com.torvalin.agecalculator." + className);
        } catch (ClassNotFoundException e) {
        }


        if (screenClass == null) {
            try {
                screenClass = Class.forName("com.torvalin.agecalculator." + screenClassName);
            } catch (ClassNotFoundException e1) {
            }
        }
        if (screenClass != null) {
            try {
                // Needs a no-argument constructor; any failure here, including a failed cast,
                // falls through to a plain CITCoreFragment.
                return (CITCoreFragment) screenClass.newInstance();
            } catch (Exception e) {
            }
        }
        return new CITCoreFragment();
    }

    /**
     * Sets up push notification handling and returns the launch extras.
     */
    @Override
    protected Bundle initAppGcm() {
        Bundle bundle = getIntent().getExtras();

        boolean launchedFromHistory = false;
        if (getIntent() != null) {
            // An intent relaunched from the recent-apps list keeps its old extras, so this flag
            // stops a stale push extra from counting as a new notification tap.
            launchedFromHistory = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
        }

        appLaunchedOnNotificationTap = false;
        // ========GCM Configuration start from here ========//
        initFCMRegistration("YOUR_FCM_SENDER_ID", "", CommonUtils.getBooleanValue("#FCM_ENABLE#"), null);


        // Either spelling of the push extra key counts as a launch from a notification.
        if (!launchedFromHistory
                && (getIntent().hasExtra("APP_LUNCHES_WITH_PUSH_NOTIFICATION") || getIntent().hasExtra("APP_LAUNCHES_WITH_PUSH_NOTIFICATION"))) {
            appLaunchedOnNotificationTap = true;
            saveSessionValue(this, "APP_LUNCHES_WITH_PUSH_NOTIFICATION", "1", true);
            // getExtras returns a copy, so the flag is added to the bundle that is returned, not
            // to the intent.
            bundle = getIntent().getExtras();
            bundle.putBoolean("app-launched-from-notification", true);
        }

        // ========GCM Configuration end here ========//

        citPushNotificationControl = new CITControl(-2000, -2000, "GCM_MESSAGE", null, "", "", "");
        ConfigurationUtils configurationUtils = new ConfigurationUtils(this, "config/PushNotification.json", "");
        citPushNotificationControl.setMapControlEvents(configurationUtils.getMapAllControldata());

        return bundle;
    }

    /**
     * This method helps to copy databases
     */
    @Override
    protected void initDataBase(CITCoreActivity activity) {
        // The database is set up only when a database file name is found; otherwise localWS and
        // dbManager are left as they were.
        String strDbName = CommonUtils.isDbFileExists(getContextCIT(), "");
        if (!TextUtils.isEmpty(strDbName)) {
            localWS = LocalWS.newInstance(this);
            dbManager = new DBManager(this, false);
            dbManager.createOrUpdateDb(strDbName);
        }
    }

    /**
     * Applies the saved application language.
     */
    @Override
    protected void intAppLanguage() {
        // Handle application language change
        currentLanguageCode = SharedPrefrenceUtil.getPrefrence(this,
                "APP_LANGUAGE_NEW", currentLanguageCode);
        // An empty code or "en" leaves the device locale alone; any other code is lowercased, set
        // as the default locale and the resource configuration, and appLanguageChange is set.
        try {
            if (!TextUtils.isEmpty(currentLanguageCode)) {
                if (!"en".equalsIgnoreCase(currentLanguageCode.toLowerCase())) {
                    appLanguageChange = true;
                    currentLanguageCode = currentLanguageCode.toLowerCase();
                    Locale locale = new Locale(currentLanguageCode.toLowerCase());
                    Locale.setDefault(locale);
                    Resources res = getResources();
                    Configuration config = res.getConfiguration();
                    config.locale = locale;
                    res.updateConfiguration(config,
                            res.getDisplayMetrics());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles splash or default screen configuration used to display splash or default screen on run time
     *
     * @param externalBundle launch extras, may be null
     */
    @Override
    protected void initSplashOrDefaultScreen(Bundle externalBundle) {
        CITCoreFragment splashFragment = null;
        Bundle bundle = externalBundle;
        if (bundle == null) {
            bundle = new Bundle();
        }

        isTabletResourceExist("splash1");

        bundle.putBoolean("isSplashScreen", true);
        // The splash screen is marked as such and told to last 1000 ms.
        bundle.putLong("SPLASH_DURATION_KEY", 1000L);
        bundle.putString("layout_name", "splash1");
        // "agesplash1" has no underscore, so toClassName gives "Agesplash1", looked up as
        // Agesplash1CustomCode and then Agesplash1.
        splashFragment = getFragmentFromLayout("agesplash1");
        splashFragment.setArguments(bundle);
        push("splash1", splashFragment, bundle, null, false, false, "push");
    }

    @Override
    public void showDateTimePickerDialog(final CITControl ctrl,
            final Date startDate, final Date endDate, final Date currentDate,
            final Integer timeInterval, final Integer yearInterval,
            final boolean showCurrentDate, final CITDateTimePickerDialog.PickerMode mode,
            final Locale locale,
            final CITDateTimePickerDialog.CITDataTimePickerListner dateTimePickerListener) {

        // Passes every argument to the parent unchanged.
        super.showDateTimePickerDialog(ctrl, startDate, endDate, currentDate,
                timeInterval, yearInterval, showCurrentDate, mode, locale,
                dateTimePickerListener);
    }

    public static String toClassName(String str) {
        // With several parts, each part has its first letter capitalised and they are joined, so
        // "home_screen" becomes "HomeScreen"; a single part is kept as it is. The input and each
        // part must be non-empty, or substring throws.
        String[] strArr = str.split("_");
        int len = strArr.length;
        String className = "";
        if (strArr != null && len > 1) {
            for (String part : strArr) {
                className += part.substring(0, 1).toUpperCase(Locale.US) + part.substring(1);
            }
        } else {
            className = str;
        }
        // The first letter is capitalised again for the single-part case, so "splash" becomes
        // "Splash".
        className = className.substring(0, 1).toUpperCase(Locale.US) + className.substring(1);
        return className;
    }

    /**
     * This method is used to initialize side panel parameters from builder.
     */
    @Override
    public void initializeSidePanelProperties() {
        // Layout names go through getRefineName so that tablets get their own layout variants.
        getApp().setCenterPanelLayout(getRefineName("other"));
        CITSlidePanelDetails sidePanelDetail = getApp().getSidePanelDetailFromRow(this, true,
                getRefineName("sidepanel"), "270", "parallax", true, false);
        getApp().setLeftSlidePanelDetails(sidePanelDetail);
        // The side panel's fragment is looked up from "agesidepanel", giving Agesidepanel classes,
        // and is attached before the panel is pushed.
        sidePanelDetail.setCitFragment(getFragmentFromLayout("agesidepanel"));
        pushSlidePanel(sidePanelDetail);
    }
}
