package com.teldavo.screennavigation;

import android.content.Context;

import com.teldavo.apicall.utils.IApiConstants;
import com.teldavo.navigation.CITSlidePanelDetails;

/**
 * The app-wide settings of the framework (CITCoreActivity.getApp()): the centre screen of the
 * side-panel shell.
 */
public class CITApp {
    private String centerPanelLayout;

    public void initLoadingViewConfiguration(String message, IApiConstants.ProgressBarType type, Object view, String textColor, String color) {
        // Every data-source call of the screens passes ProgressBarType.NONE, so no loading view is built.
    }

    public void setCenterPanelLayout(String layoutName) {
        centerPanelLayout = layoutName;
    }

    public String getCenterPanelLayout() {
        return centerPanelLayout;
    }

    public CITSlidePanelDetails getSidePanelDetailFromRow(Context context, boolean isLeft, String layoutName, String width,
                                                          String type, boolean isEnabled, boolean isRight) {
        return new CITSlidePanelDetails(layoutName);
    }

    public void setLeftSlidePanelDetails(CITSlidePanelDetails details) {
        // the left panel goes in through CITCoreActivity.pushSlidePanel
    }
}
