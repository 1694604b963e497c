package com.teldavo.apicall.model;

import java.io.File;

/** A file handed to a data source as a parameter, with the quality and size to post it in. */
public class FileDetail {
    private File file;
    private int quality;
    private int width;
    private int height;

    public void setFile(File file) {
        this.file = file;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setImageSizeForPost(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
