/*
 * Shows a language picker screen, records the user's choice in the shared session and then opens
 * the side panel. When the root view loads, the device locale's country, or a "country" flag
 * already in the session, decides which of two local data sets fills the table. Each row then
 * compares its own "l_code" with the session "language" to decide which of two images it shows.
 * Tapping a row saves that row's code, switches the activity language, logs analytics and pushes
 * the side panel. The buttons either fall back to "EN" and continue, or store "webview" and
 * "previousscreen" in the session before opening a web view.
 */
package com.torvalin.agecalculator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amplitude.api.Amplitude;
import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state lives in two places: the base fragment's cached root view (getV/setV) and the
 * session values read and written through CITCoreActivity. The methods below talk to each other
 * only through those two places and the input params.
 */
public class Language extends BaseFragment {

    /**
     * Both attach overloads forward to _onAttach, so mContext is set whichever one the platform
     * calls; if both run, the same context is simply assigned twice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _onAttach(context);
    }

    /**
     * Mirrors the base fragment's cached root view (getV/setV). It is refreshed from getV() in
     * onCreateView and onDestroyView rather than trusted across calls.
     */
    View mainView;
    /**
     * Set only on attach and read in handleMainViewLoadevent to get the device locale, so that
     * method depends on the fragment being attached before any load event arrives.
     */
    private Context mContext;
    private void _onAttach(Context context) {
        mContext = context;
    }

    AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
    final String TAG = this.getClass().getName();
    @Override
    public void onDestroyView() {
        // The cached root view is kept across view destruction and reused by onCreateView, so it
        // is taken from getV() before the base class tears down. It is then removed from its
        // parent, which leaves the root free to be attached again next time.
        mainView = getV();
        super.onDestroyView();
        if (mainView != null) {
            ViewGroup parent = (ViewGroup)mainView.getParent();
            if (parent != null)
                parent.removeView(mainView);
        }
    }

    /**
     * Inflates the layout only the first time; after that it returns the root cached by setV, so
     * control state built on that view survives when the fragment's view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mainView = getV();
        // A view that still has a parent cannot be added to another one (the platform throws
        // IllegalStateException), so a reused root is detached from its old container before it is
        // returned.
        if (mainView != null) {
            // mainView is already created and we are just switching views in the parent activity
            ViewGroup parent = (ViewGroup)mainView.getParent();
            if (parent != null)
                parent.removeView(mainView);
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to
            // container itself; the container is passed only so the layout's root gets the right
            // layout params.
            mainView=inflater.inflate(R.layout.language, container,false);
            setV(mainView);
        }
        return mainView;


    }

    /**
     * This is the callback method of "Screen Load".
     */
    @Override
    public void onScreenLoad() {
        // The event name is a fixed string, so renaming it would log under a new name in the
        // analytics data rather than continuing the old one.
        super.onScreenLoad();
        FlurryAgent.logEvent("Language - Screen Loaded");
    }

    /**
     * This is the callback method of "On Screen Viewed".
     */
    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
        FlurryAgent.logEvent("Language - Screen Viewed");
    }

    /**
     * This is the callback method of "On Screen Did Appear".
     */
    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();
    }

    /**
     * This is the callback method of "onDisappear".
     */
    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();
    }

    /**
     * This callback is used to configure the control data.
     */
    @Override
    public void onLoad(String sControl, int nControlID, ArrayList<Object> paramsData) {
        // The base class runs first. Its control is looked up by string id, and its backing object
        // is cast to a View to read its visibility.
        super.onLoad(sControl, nControlID, paramsData);

        CITControl clsCITControl = this.findControlByID(sControl);
        boolean isVisible = ((View) clsCITControl.getControlAsObject()).getVisibility() == View.VISIBLE;

        // Hidden controls are skipped entirely: their params are not stored and no handler runs
        // for them.
        if (isVisible) {

            // Stored before dispatch so the handlers' getInputParams() calls see this event's data
            // and not data left over from an earlier control.
            this.setInputParams(paramsData);

            switch (nControlID) {
                // The root view and the table share one handler, so the locale check and the local
                // data load can run for either of these load events.
                case R.id.MAIN_VIEW_language:
                case R.id.TABLEVIEW1:
                    handleMainViewLoadevent();
                    break;

                // VIEW2 is the per-row view, so this branch runs once for each row that loads and
                // is visible.
                case R.id.VIEW2:

                    handleView2Loadevent();
                    break;

            }
        }
    }

    /**
     * This is the callback method of "Load MAIN_VIEW".
     */
    public void handleMainViewLoadevent() {
        // Logged on every call, before the branch is chosen, so the screen-load event is counted
        // whichever data set is then loaded.
        this.addGoogleAnalyticsEvent("Language", "Screen Load", "", this.getInputParams());

        /*
            * To get locale country code - service will be called to show
            * country specific
            * language on screen - us , uk, india
            */
        String country = mContext.getResources().getConfiguration().locale.getCountry();
        // contains is used rather than equals, so any country string holding one of these codes
        // matches. The session flag "country" = "1" also selects this branch. Example: country
        // "FR" with no flag goes to else; country "IN" goes here.
        if(String.valueOf(country).contains("IN") || String.valueOf(country).contains("US")
                || String.valueOf(country).contains("GB") || String.valueOf(country).contains("PK")
                || String.valueOf(country).contains("BD")|| getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "country").equalsIgnoreCase("1")) {

            // Fills TABLEVIEW1 from the local data set named by this pair of strings, with no
            // progress bar and an empty parameter map; the else branch names a different pair, so
            // the two lists can differ.
            handleLocalApiCall(
                    R.id.TABLEVIEW1,
                    "LANGUAGE_IN",
                    "language_in",
                    IApiConstants.ProgressBarType.NONE, // oProgressType - specify progress bar type
                    "Please wait...",
                    new LinkedHashMap<String, String>(), // list of input parameters
                    this.getInputParams(), // inputData - list of input
                    // parameters
                    ConfigTags.CONTROL_EVENTS.LOAD); // oControlEvent
            FlurryAgent.logEvent("Language - India");

            // Writing "1" here makes the choice sticky: on any later load the session check in the
            // condition is true, so this branch runs again even if the device country has since
            // changed to one not listed.
            CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                    "country", "1", true);
        } else {
            // Used when the country is not listed and the session has no "1" flag; the session is
            // left untouched, so the next load checks the locale again.
            handleLocalApiCall(
                    R.id.TABLEVIEW1,
                    "LANGUAGE",
                    "language",
                    IApiConstants.ProgressBarType.NONE, // oProgressType - specify progress bar type
                    "Please wait...",
                    new LinkedHashMap<String, String>(), // list of input parameters
                    this.getInputParams(), // inputData - list of input
                    // parameters
                    ConfigTags.CONTROL_EVENTS.LOAD); // oControlEvent

            FlurryAgent.logEvent("Language - Other");
        }
    }

    /**
     * This is the callback method of "Load VIEW2".
     */
    public void handleView2Loadevent() {
        // Compares the row's "l_code" with the session "language" ignoring case. Example: session
        // "hi" and row code "HI" match, so IMAGE_VIEW1 is shown (HIDDEN "0") and IMAGE_VIEW83 is
        // hidden.
        if (this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                .equalsIgnoreCase(
                        this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language"))) {
            this.changeObjectProperty(R.id.IMAGE_VIEW1, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
            this.changeObjectProperty(R.id.IMAGE_VIEW83, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }

        // The exact negation of the check above, so for each row just one branch runs. Both images
        // are set either way, which makes the row's look depend only on the current comparison.
        if (!this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                .equalsIgnoreCase(
                        this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,
                                "language"))) {
            this.changeObjectProperty(R.id.IMAGE_VIEW1, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
            this.changeObjectProperty(R.id.IMAGE_VIEW83, ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
        }

    }

    /**
     * The callback is used to configure the control data.
     */
    @Override
    public void initTableCellControl(final CITControl clsCITControl, ArrayList<Object> paramsData) {
        // Only cells whose control id text is "VIEW2" (any case) get a touch listener; other cell
        // controls are left as configured by the base class.
        if ("VIEW2".equalsIgnoreCase(clsCITControl.getStrIdText())) {
            ((View) this.findControlByID("VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {
                @Override
                public void singleFingerTap(View v) {
                    // Binds the tapped view to the control and marks it as selected before any
                    // RESPONSE value is read below. The reads that follow come after this step,
                    // which is what ties them to the row that was tapped.
                    clsCITControl.setControlAsObject(v);
                    setSelectedDataAndPosition(clsCITControl);
                    // Starts a chain of independent checks, one per supported code, each matched
                    // ignoring case. Because the codes differ, at most one block runs for a tap. A
                    // code not in the chain runs no block, so the session language stays as it
                    // was, but the analytics and redirect below still happen.
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("EN")) {
                        // The old value is removed before the new one is saved. The saved value is
                        // the row's code as the response holds it, while changeLanguage gets the
                        // uppercase literal. Example: a row code "en" saves "en" and switches the
                        // activity to "EN".
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language",Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        // Switches the activity's language at once, before the redirect, so the
                        // side panel pushed below is built after the switch.
                        getCitCoreActivity().changeLanguage("EN");
                        // Sent to Google Analytics with the row's "l_language1" as the event
                        // action; the same label goes to Flurry and Amplitude after the chain.
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("HI")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("HI");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    // Every block below follows the same four steps as the first one: remove the
                    // session language, save the row's code, switch the activity language, then
                    // log. Adding a language means adding another such block with its own code.
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("FR")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("FR");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("IN")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("IN");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("DE")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("DE");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("ES")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("ES");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("JA")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("JA");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("KO")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("KO");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("PT")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("PT");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("RU")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("RU");
                        addGoogleAnalyticsEvent("Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("IT")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("IT");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("NL")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("NL");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code")
                            .equalsIgnoreCase("PL")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("PL");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("BN")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("BN");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    // Here the saved value is read without the Language.this qualifier, but it
                    // calls the same fragment method as the other blocks, so the stored code is
                    // the same.
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("PA")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("PA");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("TE")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("TE");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("MR")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("MR");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("AR")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("AR");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("TL")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("TL");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("TA")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("TA");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("KN")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("KN");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("GU")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("GU");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                            "l_code").equalsIgnoreCase("ML")) {
                        removeSession("language");
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                                "language",Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_code"),
                                false);
                        getCitCoreActivity().changeLanguage("ML");
                        addGoogleAnalyticsEvent("Language", Language.this.getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                "l_language1"), "", getInputParams());
                    }

                    // Flurry takes its event parameters as a string map; the single "Language" key
                    // carries the tapped row's "l_language1" label.
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams
                            .put("Language",
                                    getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,
                                            "l_language1"));
                    FlurryAgent.logEvent("Language - Selected", articleParams);

                    // Amplitude takes its event properties as a JSONObject holding the same key
                    // and value as the Flurry map.
                    JSONObject eventProperties = new JSONObject();
                    // JSONObject.put is declared to throw a checked exception, but it only throws
                    // for a null name or a non-finite number, and neither occurs with this literal
                    // key and string value.
                    try {
                        eventProperties.put("Language",
                                getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"l_language1"));
                    } catch (JSONException exception) {
                        System.err.println("Invalid JSON");
                        exception.printStackTrace();
                    }

                    // Logged even when the tapped code matched none of the blocks above, so this
                    // event can report a language that was never saved to the session.
                    Amplitude.getInstance().logEvent("Language - Selected", eventProperties);

                    // Every tap ends by pushing a new side-panel fragment, whether or not the
                    // language changed.
                    redirect("cit_side_panel", new CITCoreFragment(), "push",
                            true, false, false, false);
                }
            });
        }
    }

    /**
     * This is the callback method of "Touches Ended".
     */
    @Override
    public void onClickEvent(CITControl clsCITControl, int nControlID,
                             View vObject, ArrayList<Object> paramsData) {
        // Stored first so the Google Analytics calls below send this click's params; the keyboard
        // is hidden for every control, including ids that match no case.
        this.setInputParams(paramsData);
        hideSoftKeyboard(vObject);

        switch (nControlID) {
            // The submit button. TextUtils.isEmpty treats both null and "" as no choice yet, and
            // in that case "EN" is written before moving on. Example: an empty session gets "EN",
            // while a session holding "FR" keeps it.
            case R.id.BUTTON1:

                // Fall back to English when no language was chosen yet
                if (TextUtils.isEmpty(this.getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language"))) {

                    // Saved with the same false flag used when a row is tapped, so a language
                    // chosen by default is stored just as one chosen from the list.
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                            "language", "EN", false);
                    FlurryAgent.logEvent("Language - Default Given");

                    // Logged under the same Amplitude event name as a row tap, but with the value
                    // "Default", so the two cases can be told apart by that property.
                    JSONObject eventProperties = new JSONObject();
                    try {
                        eventProperties.put("Language", "Default");
                    } catch (JSONException exception) {
                        System.err.println("Invalid JSON");
                        exception.printStackTrace();
                    }
                    Amplitude.getInstance().logEvent("Language - Selected", eventProperties);
                }

                // Runs whether or not the default was just applied, so every submit is logged and
                // pushes the side panel.
                this.addGoogleAnalyticsEvent("Language", "Submit", "",
                        this.getInputParams());

                FlurryAgent.logEvent("Language - Submit");
                redirect("cit_side_panel", new CITCoreFragment(), "push",
                        true, false, false, false);

                break;
            // The privacy button. Both session values are written, with the true flag, before the
            // redirect, so they are already in the session when the web view screen is created.
            case R.id.BUTTON2:
                this.addGoogleAnalyticsEvent("Language", "Privacy Policy", "",
                        this.getInputParams());

                FlurryAgent.logEvent("Language - Privacy");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                        "webview", "privacy", true);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                        "previousscreen", "Language", true);
                // The target fragment is looked up by its layout name from the activity rather
                // than created here, unlike the side-panel redirects.
                redirect("webview", this.getCitCoreActivity()
                                .getFragmentFromLayout("webview"), "push", true,
                        false, false, false);

                break;
            // The terms button follows the same steps as the privacy button; only the "webview"
            // value ("terms") and the log names differ.
            case R.id.BUTTON4:
                this.addGoogleAnalyticsEvent("Language", "Term of Use", "",
                        this.getInputParams());
                FlurryAgent.logEvent("Language - Terms");
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                        "webview", "terms", true);
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),
                        "previousscreen", "Language", true);
                redirect("webview", this.getCitCoreActivity()
                                .getFragmentFromLayout("webview"), "push", true,
                        false, false, false);
                break;

        }

    }

    /**
     * To set configuration of control on load event
     */
    @Override
    public boolean isControlLoadEventConfigured(String sController) {
        // Names are compared ignoring case, so "view2" also returns true; any name other than
        // these two returns false.
        if ("MAIN_VIEW_language".equalsIgnoreCase(sController)) {
            return true;
        }
        if ("VIEW2".equalsIgnoreCase(sController)) {
            return true;
        }
        return false;
    }

}
