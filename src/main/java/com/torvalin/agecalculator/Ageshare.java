package com.torvalin.agecalculator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.citapp.BaseFragment;
import com.teldavo.gesture.CITGesture;
import com.hiddenbrains.lib.utils.common.ConfigTags;

import java.util.ArrayList;

/**
 * {@link Fragment} class to handle Event -Control -Validation -Navigation -Widget
 * related activity for Ageshare.
 */

public class Ageshare extends BaseFragment {
   View mainView;

    final String TAG = getClass().getName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
         // The inflated view is cached through getV/setV and reused on return. A reused view is
         // detached from its old parent before it is returned.
         mainView = getV();
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.ageshare, container, false);
            setV(mainView);

        } else if (mainView.getParent() != null) {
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

        /**
         * initialize IMAGE_VIEW2 of Ageshare
         */
        ((View) findControlByID("IMAGE_VIEW2").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {

            @Override
            public void singleFingerTap(View view) {
                /**
                 * left panel click action of Ageshare
                 */
                changeSidePanelProperties(ConfigTags.SidePanelProperty.LEFT_PANEL_SHOW, "", false);
            }
        });
        /**
         * initialize VIEW4 of Ageshare
         */
        ((View) findControlByID("VIEW4").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {

            @Override
            public void singleFingerTap(View view) {
                /**
                 * Whatsapp Sharing of VIEW4 of Ageshare
                 */
                addGoogleAnalyticsEvent("Age-Share", "Whatsapp", "", getInputParams());
                // An empty contact id shares to WhatsApp without a preset recipient.
                String waShareContactId0 = "";
                whatsAppSharing(R.id.VIEW4,
                        getResources().getString(R.string.ageshare_view4_wats_app_text),
                        "", waShareContactId0);
            }
        });
        /**
         * initialize VIEW5 of Ageshare
         */
        ((View) findControlByID("VIEW5").getControlAsObject()).setOnTouchListener(new CITGesture(getCitCoreActivity()) {

            @Override
            public void singleFingerTap(View view) {        /**
                 * Facebook Sharing of VIEW5 of Ageshare
                 */
                addGoogleAnalyticsEvent("Age-Share", "Facebook", "", getInputParams());
                // The Facebook share uses a fixed link and the text from the string resource; both
                // are tied to this screen.
                facebookShare(R.id.VIEW5, getResources().getString(R.string.ageshare_view5_facebook_text),"https://goo.gl/TsPxtw", "", getInputParams());
            }
        });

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
        // Input parameters are stored only while the control is visible; there is no further load
        // action for this screen.
        if (((View) findControlByID(controlId).getControlAsObject()).getVisibility() == View.VISIBLE) {
            setInputParams(inputParams);
        }
    }
}
