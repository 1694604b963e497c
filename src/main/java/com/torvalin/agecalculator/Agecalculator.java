package com.torvalin.agecalculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.teldavo.screennavigation.CITCoreActivity;
import com.hiddenbrains.lib.uicontrols.CITControl;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Agecalculator extends BaseFragment {

    View mainView;
    final String TAG = getClass().getName();

    /**
     * This is called every time we needs to create new {@link View} to display view/screen defined for this class.
     *
     * @param container The ViewGroup that is used to display the created view in UI.
     * @param inflater  The object that can be used to inflate any views in UI.
     * @return Return the created View to display in UI.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment keeps its view between creations. A reused view still has a parent from its
        // earlier attachment, so it is detached from that parent before being returned;
        // otherwise adding it again would fail because the view already has a parent.
        mainView = getV(); // reuse the view if it was already created
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.agecalculator, container, false);
            setV(mainView);
        } else if (mainView.getParent() != null) {
            ((ViewGroup) mainView.getParent()).removeView(mainView);
        }

        return mainView;
    }

    /**
     * This is callback for screen load event. Controls available in this class are not available until this method is called. Any operation related to controls used in this class can be use in this method such as assigning listeners.
     */
    @Override
    public void onScreenLoad() {
        super.onScreenLoad();

        ((View) findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                changeSidePanelProperties(ConfigTags.SidePanelProperty.LEFT_PANEL_SHOW, "", false); //Changes the side panel properties and display the panel.
            }
        });



        ((View) findControlByID("IMAGE_VIEW1").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                addGoogleAnalyticsEvent("InternetBanking", "StarIcon", "", getInputParams()); //Log google Analytics event
                // NO_CONTROL is passed as the target, so this tap logs the analytics event and
                // changes no specific control.
                changeObjectProperty(R.id.NO_CONTROL, ConfigTags.PROPERTY_TYPE.HIDDEN, "0"); //Dynamically changes the property of this control.
            }
        });



        ((View) findControlByID("IMAGE_VIEW21").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                changeObjectProperty(R.id.ShareDrawer, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); //Dynamically changes the property of this control.
            }
        });



        ((View) findControlByID("VIEW7").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                // The session keys saved here fill the {name} placeholders of the template in
                // openShareActivity below, so every key the template uses must be saved before
                // that call. Keys such as day, days, month and months are shared with the other
                // share handlers and are overwritten each time, which is why every handler saves
                // its own set.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"space","\u2000",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"break","<br>",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "LABEL12"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"year",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "LABEL11"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "LABEL9"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"old",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Old"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"days",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "aDay"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"months",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "aMonth"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"years",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "aYear"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"asoftoday",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "AsOfToday"),true); //Saves the value specified by Programmer in session
                // This fixed phrase is saved, but the template below does not use {mydob}.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"mydob","My date of birth is ",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatedvia",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "CalculatedVia"),true); //Saves the value specified by Programmer in session
                addGoogleAnalyticsEvent("Age Calculator", "Share- Your Age", "", getInputParams()); //Log google Analytics event
                // The template is resolved from the session at tap time, so the text reflects the
                // labels filled by the last AGE_CALCULATOR response. If no calculation has been
                // run yet, the labels hold whatever the layout shows by default.
                openShareActivity(R.id.VIEW7,getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "{asoftoday}{break}{break}{year}{space}{years}{space}{month}{space}{months}{space}{day}{space}{days}{break}{break}{calculatedvia}"),"","");//opens share options page from which user can share data to social medias, save data to disk, or print it on printer
            }
        });



        ((View) findControlByID("VIEW9").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                // The share text for the next birthday is built from LABEL22 and LABEL18, which
                // are filled with NextMonth and NextDay from the calculation response.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"space","\u2000",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"break","<br>",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatedvia",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "CalculatedVia"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "LABEL18"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "LABEL22"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"days",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "aDay"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"months",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "aMonth"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"mynextbirthday",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "MyNext"),true); //Saves the value specified by Programmer in session
                addGoogleAnalyticsEvent("Age Calculator", "Share- Next Birthday", "", getInputParams()); //Log google Analytics event
                openShareActivity(R.id.VIEW9,getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "{mynextbirthday}{break}{month}{space}{months}{space}{day}{space}{days}{space}{break}{break}{calculatedvia}"),"","");//opens share options page from which user can share data to social medias, save data to disk, or print it on printer
            }
        });



        ((View) findControlByID("VIEW12").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                // The "day", "month" and "year" keys hold unit captions here and the plural keys
                // hold totals; this is the reverse of the pairing in the VIEW7 handler, and the
                // template order matches it.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"space","\u2000",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"break","<br>",true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"calculatedvia",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "CalculatedVia"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"sec",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Sec"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"min",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Min"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"hour",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Hours"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"day",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Days"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"week",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Weeks"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"month",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Months"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"seconds",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalSeconds"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"minutes",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalMinutes"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"hours",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalHours"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"days",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalDays"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"weeks",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalWeeks"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"months",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalMonths"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"year",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "Years"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"years",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "TotalYears"),true); //Saves the value specified by Programmer in session
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"ihavelivedfor",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "LABEL31"),true); //Saves the value specified by Programmer in session
                addGoogleAnalyticsEvent("Age Calculator", "Share- More Details", "", getInputParams()); //Log google Analytics event
                openShareActivity(R.id.VIEW12,getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "{ihavelivedfor}{break}{break}{years}{space}{year}{break}{months}{space}{month}{break}{weeks}{space}{week}{break}{days}{space}{day}{break}{hours}{space}{hour}{break}{minutes}{space}{min}{break}{seconds}{space}{sec}{break}{}{}{break}{break}{calculatedvia}"),"","");//opens share options page from which user can share data to social medias, save data to disk, or print it on printer
            }
        });



        ((View) findControlByID("VIEW14").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                addGoogleAnalyticsEvent("Age Calculator", "Facebook", "", getInputParams()); //Log google Analytics event
                facebookShare(R.id.VIEW14,getResources().getString(R.string.agecalculator_view14_facebook_text),"https://goo.gl/TsPxtw","", getInputParams());//Shares the data to Facebook
            }
        });



        ((View) findControlByID("VIEW15").getControlAsObject()).setOnTouchListener(new CITGesture(this.getCitCoreActivity()) {

            public void singleFingerTap(View view) { //Called when single tap is completed
                addGoogleAnalyticsEvent("Age Calculator", "Whatsapp", "", getInputParams()); //Log google Analytics event
                // The contact id is empty, so no particular recipient is chosen.
                String waShareContactId="";
                whatsAppSharing(R.id.VIEW15,getResources().getString(R.string.agecalculator_view15_wats_app_text),"",waShareContactId); //Shares the text via WhatsApp
            }
        });


    }

    /**
     * This is callback event before appearing of view to user on UI.
     */
    @Override
    public void onViewWillAppear() {
        super.onViewWillAppear();
    }

    /**
     * This is callback event after appearing of view to user on UI.
     */
    @Override
    public void onViewDidAppear() {
        super.onViewDidAppear();
    }



    /**
     * This is callback event before disappearing of view on UI.
     */
    @Override
    public void onViewWillDisAppear() {
        super.onViewWillDisAppear();

    }

    /**
     * This is the load event of a control used in this class. It is only handled while the control is visible.
     *
     * @param cntrlID       The id of control that was invoked.
     * @param intId         The integer id of control/view in {@link R} file.
     * @param inputParams   This is special parameter reserved by CITRUS to identify between events, data and controls.
     */
    @Override
    public void onLoad(String cntrlID, int intId, ArrayList<Object> inputParams) {
        super.onLoad(cntrlID, intId, inputParams);
        // Load events are handled only while the control is visible; a hidden control's load event
        // is ignored.
        if(((View)findControlByID(cntrlID).getControlAsObject()).getVisibility()== View.VISIBLE) {
            // The handlers below read getInputParams(), so these params must be stored before any
            // of them runs.
            this.setInputParams(inputParams); // don't remove this line
            switch (intId) {
                case R.id.MAIN_VIEW_agecalculator:
                    handleMainViewLoadevent();


                    break;
            }
        }
    }

    public  void  handleMainViewLoadevent() {
        // The date picker data source is loaded as soon as the main view loads, without showing a
        // progress bar.
        handleLocalApiCall(R.id.MAIN_VIEW_agecalculator,"DATE_PICKER","date_picker", IApiConstants.ProgressBarType.NONE," Load",new LinkedHashMap<String, Object>(),getInputParams(),ConfigTags.CONTROL_EVENTS.LOAD);

        // The session flags are compared case-insensitively with "1" (and "EN"); any other value,
        // including an empty one, leaves the control visible.
        if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"apprating").equalsIgnoreCase("1")) {
            changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"removead").equalsIgnoreCase("1")){
            changeObjectProperty(R.id.AD_VIEW1, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }
        if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"language").equalsIgnoreCase("EN")){
            changeObjectProperty(R.id.BUTTON10, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
        }

        // When the update flag is set, an alert is shown. Its button is handled in
        // alertButtonClicked under the tag "MAIN_VIEW_agecalculator".
        if(getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION,"update").equalsIgnoreCase("1")){
            showAlert(R.id.MAIN_VIEW_agecalculator,getResources().getString(R.string.agecalculator_main_view_show_alert_alert_title),getResources().getString(R.string.agecalculator_main_view_show_alert_alert_message),getResources().getString(R.string.agecalculator_main_view_show_alert_alert_button_title));
        }
    }


    /**
     * This is invoked when any UI control is clicked.
     *
     * @param clsCITControl This parameter stores the object of view/UI control for which event is called. If no control is associated then it will be null.
     * @param intId         This id is for identification of click action of different views.
     * @param view          This parameter stores the object of view for which event is called.
     * @param inputParams   This is special parameter reserved by CITRUS to identify between events, data and controls.
     */
    @Override
    public void onClickEvent(CITControl clsCITControl, int intId, View view, ArrayList<Object> inputParams) {
        this.setInputParams(inputParams);
        hideSoftKeyboard(view);
        switch (intId) {
            case R.id.HBMultiDataSourcePicker1:
                changeObjectProperty(R.id.VIEW4, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                break;
            // An empty picker shows an alert instead of calling the calculator. The two checks are
            // opposite, so exactly one branch runs on each click.
            case R.id.BUTTON1:
                if(!TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "HBMultiDataSourcePicker1"))){
                    addGoogleAnalyticsEvent("Age Calculator", "Calculate Age", "", getInputParams()); //Log google Analytics event
                    LinkedHashMap<String, Object> mapInputParams = new LinkedHashMap<>();
                    // "today" is sent empty, and "dob" carries the picker value. Results come back
                    // asynchronously through onDataSourceLoaded under "AGE_CALCULATOR".
                    addApiParams(mapInputParams,"today","");
                    addApiParams(mapInputParams,"dob",getCurrentPageData("HBMultiDataSourcePicker1",   true));
                    handleLocalApiCall(R.id.BUTTON1,"AGE_CALCULATOR","age_calculator", IApiConstants.ProgressBarType.NONE," Load",mapInputParams,getInputParams(),ConfigTags.CONTROL_EVENTS.CLICK);
                    changeObjectProperty(R.id.IMAGE_VIEW7, ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                }
                if(TextUtils.isEmpty(getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "HBMultiDataSourcePicker1"))){
                    showAlert(R.id.BUTTON1,getResources().getString(R.string.agecalculator_button1_show_alert_alert_title),getResources().getString(R.string.agecalculator_button1_show_alert_alert_message),"");
                }
                break;
            case R.id.BUTTON2:
                changeObjectProperty(R.id.IMAGE_VIEW3, ConfigTags.PROPERTY_TYPE.HIDDEN, "0"); // show the uicontrol
                changeObjectProperty(R.id.ThankYou, ConfigTags.PROPERTY_TYPE.HIDDEN, "0"); // show the uicontrol
                addGoogleAnalyticsEvent("Age Calculator", "Like the app", "", getInputParams()); //Log google Analytics event
                break;
            case R.id.BUTTON8:
                changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                showAlert(R.id.BUTTON8, getResources().getString(R.string.agecalculator_button8_show_alert_alert_title), getResources().getString(R.string.agecalculator_button8_show_alert_alert_message), getResources().getString(R.string.agecalculator_button8_show_alert_alert_button_title));//Shows alert to the user
                addGoogleAnalyticsEvent("Age Calculator", "Does not like the app", "", getInputParams()); //Log google Analytics event
                // The old rating flag is removed before it is saved again. Here the last argument
                // is false, while the "Later" button saves the same flag with true.
                removeSession("apprating");
                // Setting apprating to "1" is what hides the rating panel VIEW8 on later loads, as
                // checked in handleMainViewLoadevent.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",false); //Saves the value specified by Programmer in session
                break;
            case R.id.BUTTON10:
                addGoogleAnalyticsEvent("Age Calculator", "Problem", "", getInputParams()); //Log google Analytics event
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feedback",true); //Saves the value specified by Programmer in session
                // Each web-view button first saves the page name under "webview" and only then
                // pushes the agewebview screen, so the pushed screen can read the key when it
                // loads.
                redirect("agewebview", getCitCoreActivity().getFragmentFromLayout("agewebview"),"push",true, false, false,false);
                break;
            case R.id.BUTTON7:
                addGoogleAnalyticsEvent("Age Calculator", "Share App", "", getInputParams()); //Log google Analytics event
                changeObjectProperty(R.id.ShareDrawer, ConfigTags.PROPERTY_TYPE.HIDDEN, "0"); // show the uicontrol
                // The share drawer is unhidden before it is animated; animating it while it is
                // still hidden would show nothing.
                onAddAnimation(R.id.BUTTON7, "0.2", "ShareDrawer", "height", "0,420,320,150", "0,320,320,150", "MAIN_VIEW", "top", "",getInputParams());
                break;
            case R.id.BUTTON3:
                addGoogleAnalyticsEvent("Age Calculator", "Privacy", "", getInputParams()); //Log google Analytics event
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","privacy",true); //Saves the value specified by Programmer in session
                redirect("agewebview", getCitCoreActivity().getFragmentFromLayout("agewebview"),"push",true, false, false,false);
                break;
            case R.id.BUTTON9:
                addGoogleAnalyticsEvent("Age Calculator", "Terms", "", getInputParams()); //Log google Analytics event
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","terms",true); //Saves the value specified by Programmer in session
                redirect("agewebview", getCitCoreActivity().getFragmentFromLayout("agewebview"),"push",true, false, false,false);
                break;
            case R.id.BUTTON5:
                changeObjectProperty(R.id.IMAGE_VIEW3, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                changeObjectProperty(R.id.ThankYou, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                // Going to the store also marks the app as rated, so the prompt is not offered
                // again.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",false); //Saves the value specified by Programmer in session
                addGoogleAnalyticsEvent("Age Calculator", "GoToPlayStore", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language"), getInputParams()); //Log google Analytics event
                String strURL = "https://play.google.com/store/apps/details?id=com.torvalin.agecalculator";//Gets the URL saved in the variable 'strURL'
                openURL(strURL,"EXTERNAL");//Opens the URL saved in the variable 'strURL' externally
                break;
            case R.id.BUTTON6:
                addGoogleAnalyticsEvent("Age Calculator", "Later", getStringValueFromType(ConfigTags.SOURCE_TYPE.SESSION, "language"), getInputParams()); //Log google Analytics event
                changeObjectProperty(R.id.ThankYou, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                changeObjectProperty(R.id.IMAGE_VIEW3, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                changeObjectProperty(R.id.VIEW8, ConfigTags.PROPERTY_TYPE.HIDDEN, "1"); // hide the uicontrol
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"apprating","1",true); //Saves the value specified by Programmer in session
                break;
        }
    }


    /**
     *
     * This event is called when any of the two buttons are clicked form the alert displayed in the UI
     *
     * @param clsCITControl This parameter stores the object of view/UI control for which alert is displayed. If no control is associated then it will be null.
     * @param dialogTag If the alerts is associated with any control then dialogTag can be button id of this control.
     * @param title This parameter stores the title of the button which was clicked to close the alert.
     * @param btnId If the alerts is associated with any control then btnId can be button id of this control.
     *
     * @param inputParams This is special parameter reserved by CITRUS to identify between events, data and controls.
     *
     */

    @Override
    public void alertButtonClicked(@Nullable CITControl clsCITControl, @NonNull String dialogTag, String title, int btnId, ArrayList<Object> inputParams) {
        this.setInputParams(inputParams);
        // The dialog tag is the id of the control that raised the alert, so the cases must match
        // the ids passed to showAlert.
        switch(dialogTag) {
            case "BUTTON8":
                // Only the button with index 1 of the BUTTON8 alert leads to the feedback page;
                // any other choice just closes the alert.
                if(getStringValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1")){
                    addGoogleAnalyticsEvent("Age Calculator", "Feedback", "", getInputParams()); //Log google Analytics event
                    CITCoreActivity.saveSessionValue(getCitCoreActivity(),"webview","feedback",true); //Saves the value specified by Programmer in session
                    redirect("agewebview", getCitCoreActivity().getFragmentFromLayout("agewebview"),"push",true, false, false,false);
                }
                break;
            case "MAIN_VIEW_agecalculator":
                // The alert raised on main view load opens this Play Store listing externally
                // whichever alert button was pressed.
                String strURL = "https://play.google.com/store/apps/details?id=com.fundeasy.mutualfund";//Gets the URL saved in the variable 'strURL'
                openURL(strURL,"EXTERNAL");//Opens the URL saved in the variable 'strURL' externally
                break;
            default:
                break;
        }
    }



    /**
     * This event is called when data source responds with successful data or error.
     *
     * @param clsCITControl This parameter stores the object of view/UI control. If no control is associated then it will be null.
     * @param dataSourceId The id of data source associated with event.
     * @param listApiResponse Data source response can be of type XML, JSON or ARRAYLIST.
     * @param inputParams This is special parameter reserved by CITRUS to identify between events, data and controls.
     */

    @Override
    public void onDataSourceLoaded(@Nullable CITControl clsCITControl, @NonNull String dataSourceId, @Nullable ArrayList<Object> listApiResponse, @Nullable ArrayList<Object> inputParams) {
        // Clear the previous input params first so this response is handled with the params
        // delivered alongside it, not those from an earlier click or load.
        this.inputParams = null;
        this.setInputParams(inputParams);
        // Tag the control with the data source id so that response lookups made through it while
        // this event runs resolve against this data source.
        if(clsCITControl != null) {
            clsCITControl.setDataSourceId(dataSourceId);
        }


        switch(dataSourceId) {


            case "AGE_CALCULATOR":
                // Keep the picked date of birth in the session so it outlives this screen once the
                // calculation has succeeded.
                CITCoreActivity.saveSessionValue(getCitCoreActivity(),"dateofbirth",getStringValueFromType(ConfigTags.SOURCE_TYPE.CURRENTPAGE, "HBMultiDataSourcePicker1"),true); //Saves the value specified by Programmer in session

                changeObjectProperty(R.id.MAIN_VIEW_agecalculator,ConfigTags.PROPERTY_TYPE.BG_COLOR, "rgba(255,255,255,1)");
                changeObjectProperty(R.id.VIEW4,ConfigTags.PROPERTY_TYPE.HIDDEN, "0");
                // The Years total and LABEL11 both show OutputYear, while the other totals use the
                // Total* fields; the share handlers read these labels back, so keep the label and
                // key pairs in step.
                changeObjectProperty(R.id.Years,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "OutputYear"));
                changeObjectProperty(R.id.Months,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "TotalMonth"));
                changeObjectProperty(R.id.Weeks,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "TotalWeek"));
                changeObjectProperty(R.id.Days,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "TotalDay"));
                changeObjectProperty(R.id.Hours,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "TotalHour"));
                changeObjectProperty(R.id.Min,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "TotalMinute"));
                changeObjectProperty(R.id.Sec,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "TotalSecond"));
                changeObjectProperty(R.id.LABEL11,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "OutputYear"));
                changeObjectProperty(R.id.LABEL9,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "OutputMonth"));
                changeObjectProperty(R.id.LABEL12,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "OutputDay"));
                changeObjectProperty(R.id.LABEL22,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "NextMonth"));
                changeObjectProperty(R.id.LABEL18,ConfigTags.PROPERTY_TYPE.VALUE,getValueFromType(ConfigTags.SOURCE_TYPE.RESPONSE, "NextDay"));
                // Hide the privacy and terms entries once a result is shown, so they are reachable
                // only before the first calculation.
                changeObjectProperty(R.id.LABEL3,ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.BUTTON3,ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.BUTTON9,ConfigTags.PROPERTY_TYPE.HIDDEN, "1");
                changeObjectProperty(R.id.LABEL34,ConfigTags.PROPERTY_TYPE.HIDDEN, "1");


                onAddAnimation(clsCITControl.getIntId(), "0.2", "VIEW4", "height", "0,320,300,400", "0,0,300,400", "", "top", "",getInputParams());
                break;


            default:
                break;


        }
        // Clear the tag afterwards so a later event on the same control is not read as coming from
        // this data source.
        if( clsCITControl != null ) {
            clsCITControl.setDataSourceId(null);
        }

    }

    /**
     * Only the main view has a configured load event, so onLoad reaches handleMainViewLoadevent
     * for it alone; the id is matched without regard to case.
     */
    @Override
    public boolean isControlLoadEventConfigured(String cntrlID) {
       return "MAIN_VIEW_agecalculator".equalsIgnoreCase(cntrlID);
    }

}
