package com.teldavo.widgets.listener;

/** A view that wants to know when the framework hands focus back to it. */
public interface CITFocusListner {
    void focusChanged(boolean hasFocus, int start, int end);
}
