package com.teldavo.apicall.utils;

/** Constants of data-source calls. */
public interface IApiConstants {
    /** Progress shown while a data source runs. */
    enum ProgressBarType { NONE, PROGRESS_HUD }
}
