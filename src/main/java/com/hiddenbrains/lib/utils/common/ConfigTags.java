package com.hiddenbrains.lib.utils.common;

/**
 * Tags the screens pass to the framework: where a value comes from, which property of a control
 * changes, which event called a data source and what a side-panel call does.
 */
public class ConfigTags {
    public enum SOURCE_TYPE { SESSION, RESPONSE, CURRENTPAGE, DEVICE, IMAGE }

    public enum PROPERTY_TYPE { HIDDEN, VALUE, HBDATA, BG_COLOR, BG_IMAGE }

    public enum CONTROL_EVENTS { LOAD, CLICK }

    public enum SidePanelProperty { LEFT_PANEL_SHOW, CHANGE_CENTER_PANEL }
}
