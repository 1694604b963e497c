package com.hiddenbrains.lib.uicontrols;

import java.util.Map;

/**
 * A control of a screen: the view of the layout with the id text the code names (getControlAsObject),
 * its R.id value and, while a data source answers, that data source's id.
 */
public class CITControl {
    private final int intId;
    private final String strIdText;
    private Object controlObject;
    private String dataSourceId;
    private Map<String, Object> mapControlEvents;

    public CITControl(int intId, int parentId, String strIdText, Object controlObject, String type, String dataSourceId, String extra) {
        this.intId = intId;
        this.strIdText = strIdText;
        this.controlObject = controlObject;
        this.dataSourceId = dataSourceId;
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
        this.dataSourceId = dataSourceId;
    }

    public void setMapControlEvents(Map<String, Object> mapControlEvents) {
        this.mapControlEvents = mapControlEvents;
    }
}
