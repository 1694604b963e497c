package com.teldavo.navigation;

import com.teldavo.screennavigation.CITCoreFragment;

/** The left side panel of the shell cit_side_panel: its layout name and screen (270dp wide in the layout). */
public class CITSlidePanelDetails {
    private final String layoutName;
    private CITCoreFragment citFragment;

    public CITSlidePanelDetails(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public CITCoreFragment getCitFragment() {
        return citFragment;
    }

    public void setCitFragment(CITCoreFragment citFragment) {
        this.citFragment = citFragment;
    }
}
