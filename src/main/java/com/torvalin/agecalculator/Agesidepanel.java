/*
 * Builds the age calculator's side-panel menu and turns taps on its rows into screen changes.
 * onCreateView inflates the layout once and reuses it, and onScreenLoad attaches a single-tap
 * handler to each row. Each handler logs an analytics event, then either swaps the center panel to
 * another layout by name or shows an alert. Rows that open the shared "agewebview" layout first
 * store a "webview" session key naming the page. Alert, click and share callbacks work as a chain
 * on BUTTON1: the click shows an alert, a choice in that alert starts a share, and a successful
 * share saves "removead" as "1" and returns to "agecalculator".
 */
package com.torvalin.agecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;

/**
 * Screen fragment whose layout, controls and callbacks come from the BaseFragment framework.
 * Controls are found by string id such as "VIEW7", and events arrive through overridden callbacks.
 */
public class Agesidepanel extends BaseFragment {
    final String TAG = this.getClass().getName();
    /**
     * Root view for this fragment, kept between onCreateView calls through getV and setV.
     */
    View mainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflator, container, savedInstanceState);
        // getV returns the view cached by an earlier call, so the layout is inflated only on the
        // first call. A cached view may still be attached to its old container, and Android will
        // not add a view that already has a parent. It is therefore removed from that parent
        // before being returned.
        mainView = getV();
        if (mainView == null) {
            mainView = inflator.inflate(R.layout.agesidepanel, container, false);
            setV(mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }

        return mainView;
    }

    @Override
    public void onScreenLoad() {
        // Every row handler below follows the same order: log the event first, then navigate, so
        // the event is sent before the panel changes.
        super.onScreenLoad();
        ((View) findControlByID("VIEW1").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Home row: switches the center panel back to the "agecalculator" layout without
                // storing any session value.
                addGoogleAnalyticsEvent("Age-SidePanel", "Home", "", getInputParams());
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agecalculator", false);
            }
        });

        ((View) findControlByID("VIEW4").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "Share", "", getInputParams());
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "ageshare", false);
            }
        });

        ((View) findControlByID("VIEW5").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "Feedback", "", getInputParams());
                // Sets "webview" to "feedback" before the panel change, so the value is already in
                // the session when "agewebview" is shown. The rows for contact, about, terms,
                // privacy and credit do the same with their own values.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "feedback", true);
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agewebview", false);
            }
        });

        ((View) findControlByID("VIEW6").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "ContactUs", "", getInputParams());
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "contact", true);
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agewebview", false);
            }
        });

        ((View) findControlByID("VIEW13").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Website row does not navigate. It opens an alert keyed by VIEW13, and the
                // outcome is handled in alertButtonClicked under the id "VIEW13".
                addGoogleAnalyticsEvent("Age-SidePanel", "Website", "", getInputParams());
                showAlert(R.id.VIEW13, getResources().getString(R.string.agesidepanel_view13_show_alert_alert_title), getResources().getString(R.string.agesidepanel_view13_show_alert_alert_message), getResources().getString(R.string.agesidepanel_view13_show_alert_alert_button_title));
            }
        });

        ((View) findControlByID("VIEW14").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "About", "", getInputParams());
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "about", true);
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agewebview", false);
            }
        });

        ((View) findControlByID("VIEW7").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Both branches unhide VIEW8, VIEW9 and VIEW12 by setting HIDDEN to "0", which
                // reveals the terms, privacy and credits rows. The session value "loginparam" only
                // chooses the analytics category. It is "Age-SidePanel" when the value equals "1"
                // ignoring case, and "SidePanel" for any other value.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
                    addGoogleAnalyticsEvent("Age-SidePanel", "More", "", getInputParams());
                    changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
                    changeObjectProperty(R.id.VIEW9, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
                    changeObjectProperty(R.id.VIEW12, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
                }
                if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
                    addGoogleAnalyticsEvent("SidePanel", "More", "", getInputParams());
                    changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
                    changeObjectProperty(R.id.VIEW9, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
                    changeObjectProperty(R.id.VIEW12, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
                }
            }
        });

        ((View) findControlByID("VIEW8").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "Terms Of Use", "", getInputParams());
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "terms", true);
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agewebview", false);
            }
        });

        ((View) findControlByID("VIEW9").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "Privacy Policy", "", getInputParams());
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "privacy", true);
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agewebview", false);
            }
        });

        ((View) findControlByID("VIEW11").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                // Language row opens the "agelanguage" layout, which is the same screen the splash
                // sends users to when no language is stored.
                addGoogleAnalyticsEvent("Age-SidePanel", "Language", "", getInputParams());
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agelanguage", false);
            }
        });

        ((View) findControlByID("VIEW12").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {
            @Override
            public void singleFingerTap(View view) {
                addGoogleAnalyticsEvent("Age-SidePanel", "Credits", "", getInputParams());
                CITCoreActivity.saveSessionValue(getCitCoreActivity(), "webview", "credit", true);
                changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agewebview", false);
            }
        });

    }

    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
        // Runs each time the panel is about to show, so label and visibility changes follow
        // session values set since the last load. The checks match handleMainViewLoadevent:
        // "registerparam" equal to "1" sets a label value from a string resource, and "loginparam"
        // picks the HIDDEN value.
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "registerparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.VALUE, (getResources().getString(R.string.agesidepanel_main_view_change_object_properties_label14_value)));
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, ("1"));
        }
        if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, ("1"));
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
        }
    }

    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();

    }

    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();
    }

    @Override
    public boolean isControlLoadEventConfigured(String controlId) {
        // Only the main view's load event is routed to onLoad; load events for other control ids
        // are not configured.
        return "MAIN_VIEW_agesidepanel".equalsIgnoreCase(controlId);
    }

    @Override
    public void onLoad(String controlId, int controlResId, ArrayList<Object> inputParams) {
        super.onLoad(controlId, controlResId, inputParams);
        // When the loaded control is not visible, the method returns before storing inputParams or
        // running any handler, and getInputParams keeps its earlier value.
        if (((View) findControlByID(controlId).getControlAsObject()).getVisibility() == View.VISIBLE) {
            setInputParams(inputParams);
        } else {
            return;
        }
        switch (controlResId) {
            case R.id.MAIN_VIEW_agesidepanel: {
                handleMainViewLoadevent();

                break;
            }
        }
    }

    /**
     * Applies the same session-driven label and visibility rules as onViewWillAppear, but at load
     * time. Each condition re-reads the session value instead of caching it.
     */
    public void handleMainViewLoadevent() {
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "registerparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.VALUE, (getResources().getString(R.string.agesidepanel_main_view_change_object_properties_label14_value)));
        }
        if (getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, ("1"));
        }
        if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, ("1"));
        }
        if (!getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "loginparam").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, ("0"));
        }

    }


    @Override
    public void alertButtonClicked(@Nullable CITControl citControl, @NonNull String alertId, String buttonTitle, int buttonIndex, ArrayList<Object> inputParams) {
        // Stores the alert's parameters first, because the RESPONSE lookups below read
        // "selectedButtonTitle" and "selectedButtonIndex" from them.
        setInputParams(inputParams);
        switch (alertId) {
            case "VIEW13":
                // The external link opens only when the chosen title matches one of the two
                // accepted titles, ignoring case. Any other button closes the alert without
                // further action.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonTitle").equalsIgnoreCase("Go") || getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonTitle").equalsIgnoreCase("चलो")) {
                    String url1 = "http://maker-site.example/";
                    openURL(url1, "EXTERNAL");
                }
                break;

            case "BUTTON1":
                // Only button index "1" starts the share. It uses the BUTTON1 control id, so the
                // result comes back to onShareDone under R.id.BUTTON1.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "selectedButtonIndex").equalsIgnoreCase("1")) {
                    addGoogleAnalyticsEvent("Age-SidePanel", "Share on facebook", "", getInputParams());
                    facebookShare(R.id.BUTTON1, getResources().getString(R.string.agesidepanel_button1_facebook_text), "https://share-link.example/app", "", getInputParams());
                }
                break;
        }

    }

    @Override
    public void onClickEvent(CITControl citControl, int controlResId, View view, ArrayList<Object> inputParams) {
        setInputParams(inputParams);
        hideSoftKeyboard(view);
        switch (controlResId) {
            // The "Remove Ads" button does not remove anything directly. It shows an alert whose
            // answer is handled in alertButtonClicked under "BUTTON1".
            case R.id.BUTTON1: {
                addGoogleAnalyticsEvent("Age-SidePanel", "Remove Ads", "", getInputParams());
                showAlert(R.id.BUTTON1, getResources().getString(R.string.agesidepanel_button1_show_alert_alert_title), getResources().getString(R.string.agesidepanel_button1_show_alert_alert_message), getResources().getString(R.string.agesidepanel_button1_show_alert_alert_button_title));
                break;
            }
        }
    }

    @Override
    public void onShareDone(CITControl citControl, String status, ArrayList<Object> inputParams) {
        setInputParams(inputParams);
        // Share results are routed by the control's integer id. Only BUTTON1 is handled, and
        // results for other controls are ignored.
        switch (citControl.getIntId()) {
            case R.id.BUTTON1:
                // On success, meaning the RESPONSE value "success" equals "1", the panel returns
                // to the calculator and "removead" is saved as "1". On any other status nothing is
                // changed or saved.
                if (getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "success").equalsIgnoreCase("1")) {
                    changeSidePanelProperties(ConfigTags.SidePanelProperty.CHANGE_CENTER_PANEL, "agecalculator", false);
                    addGoogleAnalyticsEvent("Age-SidePanel", "FB Share Success", "", getInputParams());
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(), "removead", "1", false);
                }
                break;
        }
    }

}
