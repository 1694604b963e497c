package com.hiddenbrains.lib.pickerview;

/**
 * The types of CITCoreActivity.showDateTimePickerDialog, which CITScreen overrides; no screen of
 * this app opens that picker.
 */
public class CITDateTimePickerDialog {
    public enum PickerMode { DATE, TIME }

    public interface CITDataTimePickerListner {
    }
}
