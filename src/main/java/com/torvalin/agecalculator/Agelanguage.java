package com.torvalin.agecalculator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * {@link Fragment} class to handle Event -Control -Validation -Navigation -Widget
 * related activity for Agelanguage.
 */

public class Agelanguage extends BaseFragment {
   View mainView;

    final String TAG = getClass().getName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
         // The inflated view is cached through getV/setV, so returning to this screen reuses the
         // same view instead of inflating it again.
         mainView = getV();
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.agelanguage, container, false);
            setV(mainView);

        } else if (mainView.getParent() != null) {
            // A reused view may still belong to a parent, and Android refuses to add a view that
            // already has one.
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }
        return mainView;
    }

    /**
     * This method is called when screen loaded successfully & call first time only for screen in Activity
     * lifeCycle. This method will only excute after {@link #onViewWillAppear()} and before {@link #onViewDidAppear()} method call .
     * NOTE : use this event for temp initialization only, like pass values between roles/add values in inputparam etc.
     */
    @Override
    public void onScreenLoad() {
        super.onScreenLoad();


    }

    /**
     * This method is called before the UI view loaded and appeared . this will only
     * called when the Guide fragment is loaded by SideMenu/Navigation. Always
     * use FOR UI Guide fragment dependent only
     */
    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
    }



    /**
     * This method is called when the UI view loaded or appeared . this will only
     * called when the fragment is loaded by SideMenu/Navigation. Always. use
     * FOR UI dependent UI work.
     */
    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();

    }

    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();

    }

    /**
     * Below method is use to take action when control has configured to load before initialize view like WebServices, Script, Row object.
     * Note : use for IF section of control Load configuration.
     *
     * @param controlId   control id which configure to load
     * @param controlResId  resource id of the control
     * @param inputParams input parameterc
     */
    @Override
    public void onLoad(String controlId, int controlResId, ArrayList<Object> inputParams) {
        super.onLoad(controlId, controlResId, inputParams);
        // Load actions run only for controls that are currently visible; hidden controls skip both
        // setInputParams and the handler.
        if (((View) findControlByID(controlId).getControlAsObject()).getVisibility() == View.VISIBLE) {
            setInputParams(inputParams);
            switch (controlResId) {
                // Only the main view's load event does any work here; other action types fall
                // through with nothing done.
                case R.id.MAIN_VIEW_agelanguage:
                    /**
                     * handle load event for View MAIN_VIEW_agelanguage of agelanguage
                     */
            handleMainViewLoadevent();

                     break;
            }
        }
    }
    /**
     * handle load event for View MAIN_VIEW_agelanguage of agelanguage
     */
    public void handleMainViewLoadevent() {
        /**
         * Call WS LANGUAGE_SELECTION to load event for View MAIN_VIEW_agelanguage
         */
        handleLocalApiCall(R.id.MAIN_VIEW_agelanguage, "LANGUAGE_SELECTION", "language_selection", IApiConstants.ProgressBarType.NONE, " Load", new LinkedHashMap<String, String>(), getInputParams(), ConfigTags.CONTROL_EVENTS.LOAD);


    }

    /**
     * This method is used to check that specific object control ID has binding with any table control. If yes, assign its control ID
     * to @clsCITControl object and return its execution. If not pass CIT control Id in CIT control object of parameter
     *
     * @param clsCITControl
     * @param inputParams
     */

    @Override
    public void initTableCellControl(final CITControl clsCITControl, ArrayList<Object> inputParams) {
        // Only VIEW2 rows get a tap handler; no other table controls get one here.
        if ("VIEW2".equalsIgnoreCase(clsCITControl.getStrIdText())) {
            ((View) findControlByID("VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
                @Override
                public void singleFingerTap(View view) {
                    // assign current row object to table object
                    clsCITControl.setControlAsObject(view);
                    setSelectedDataAndPosition(clsCITControl);
                    /**
                     * add/handle cell click/touch event for View VIEW2 of agelanguage
                     */

                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("English")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "EN", false);
                        // The language is changed before the redirect, so the side panel opens in
                        // the new locale.
                        getCitCoreActivity().changeLanguage("EN");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Hindi")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "HI", false);
                        getCitCoreActivity().changeLanguage("HI");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("French")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "FR", false);
                        getCitCoreActivity().changeLanguage("FR");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Spanish")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "ES", false);
                        getCitCoreActivity().changeLanguage("ES");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("German")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "DE", false);
                        getCitCoreActivity().changeLanguage("DE");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Portuguese")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "P", false);
                        // The session stores "P" while the app language is set to "PT".
                        getCitCoreActivity().changeLanguage("PT");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Russian")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "RU", false);
                        getCitCoreActivity().changeLanguage("RU");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Italian")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "IT", false);
                        getCitCoreActivity().changeLanguage("IT");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Dutch")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "DU", false);
                        // The session stores "DU" while the app language is set to "NL".
                        getCitCoreActivity().changeLanguage("NL");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                    if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language").equalsIgnoreCase("Polish")) {
                        /**
                         * redirect to cit_side_panel of Agelanguage
                         */
                                      addGoogleAnalyticsEvent("Age-Language", getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "ll_language"), "", getInputParams());
                        /**
                         * [saveSessionValue Code] : Store language locale into app preference to change app language.
                         */
                        CITCoreActivity.saveSessionValue(getCitCoreActivity(), "language", "PO", false);
                        // The session stores "PO" while the app language is set to "PL".
                        getCitCoreActivity().changeLanguage("PL");
                        redirect("cit_side_panel", new CITCoreFragment(), "push", true, false, false, false);
                    }
                }
            });
        }
    }


    /**
     * Click handling block for all the control types
     *
     * @param clsCITControl associated within control model
     * @param controlResId    resource id of the clicked control
     * @param v             view from widget
     * @param inputParams   Input parameters
     */
    @Override
    public void onClickEvent(CITControl clsCITControl, int controlResId, View v, ArrayList<Object> inputParams) {
        // Input parameters are stored first, so the analytics call below reads the ones from this
        // click.
        setInputParams(inputParams);
        /**
         * hide the soft keyboard
         */
        hideSoftKeyboard(v);
        switch (controlResId) {
            case R.id.BUTTON1:
                // The "languagenotfound" value tells the agewebview screen what to show, so it is
                // saved before the redirect.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "languagenotfound", true);
                // redirect to agewebview

                redirect("agewebview", getCitCoreActivity().getFragmentFromLayout("agewebview"), "push", true, false, false, false);
                // The label "Can\\'t Find Language" contains a literal backslash followed by an
                // apostrophe.
                addGoogleAnalyticsEvent("Age-Language", "Can\\'t Find Language", "", getInputParams());

                break;
        }
    }

    /**
     * method Used to check if control is configured to load during initialization or not .
     *
     * @param controlId
     * @return
     */
    @Override
    public boolean isControlLoadEventConfigured(String controlId) {
        // Only the main view is marked as load-configured, and this matches onLoad handling only
        // MAIN_VIEW_agelanguage.
        return "MAIN_VIEW_agelanguage".equalsIgnoreCase(controlId);
    }




}
