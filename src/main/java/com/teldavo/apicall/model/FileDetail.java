package com.teldavo.apicall.model;

import java.io.File;

/** A file for a data source to post; no data source of this app posts files, so none is kept. */
public class FileDetail {

    public void setFile(File file) {
    }

    public void setQuality(int quality) {
    }

    public void setImageSizeForPost(int width, int height) {
    }
}
