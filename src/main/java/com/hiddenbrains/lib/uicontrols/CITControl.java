package com.hiddenbrains.lib.uicontrols;

import java.util.Map;

/**
 * A control of a screen: the view of the layout with the id text the code names (getControlAsObject)
 * and its R.id value.
 */
public class CITControl {
    private final int intId;
    private final String strIdText;
    private Object controlObject;

    public CITControl(int intId, int parentId, String strIdText, Object controlObject, String type, String dataSourceId, String extra) {
        this.intId = intId;
        this.strIdText = strIdText;
        this.controlObject = controlObject;
    }

    public Object getControlAsObject() {
        return controlObject;
    }

    public void setControlAsObject(Object controlObject) {
        this.controlObject = controlObject;
    }

    public String getStrIdText() {
        return strIdText;
    }

    public int getIntId() {
        return intId;
    }

    public void setDataSourceId(String dataSourceId) {
        // the screens tag and untag their control with it; nothing reads it
    }

    public void setMapControlEvents(Map<String, Object> mapControlEvents) {
        // the events of a control are the screen's own callbacks
    }
}
