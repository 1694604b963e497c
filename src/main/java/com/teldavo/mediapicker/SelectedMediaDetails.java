/*
 * Holds what a user picked for a control. Only the single-file path and File have setters, so the
 * other fields keep their defaults: not multiple, no prefixed file map, not a local resource, no
 * array names, quality 100, width and height 0.
 */
package com.teldavo.mediapicker;

import java.io.File;
import java.util.Map;

/** The media a user picked for a control: one file or several, with the size and quality to send. */
public class SelectedMediaDetails {
    private boolean multipleSelection;
    private Map<String, Object> mapFilesWithPrefix;
    /**
     * Set apart from selectedSingleFile; nothing here keeps the path and the File pointing at the
     * same file.
     */
    private String selectedSingleFilePath;
    private File selectedSingleFile;
    private boolean localResourceImage;
    private String jsonFileArrayNames;
    /**
     * Starts at 100 and has no setter, so getImageQuality returns 100.
     */
    private int imageQuality = 100;
    private int imageRequiredWidth;
    private int imageRequiredHeight;

    public boolean isMultipleSelection() {
        return multipleSelection;
    }

    public Map<String, Object> getMapFilesWithPrefix() {
        return mapFilesWithPrefix;
    }

    public String getSelectedSingleFilePath() {
        return selectedSingleFilePath;
    }

    public void setSelectedSingleFilePath(String selectedSingleFilePath) {
        this.selectedSingleFilePath = selectedSingleFilePath;
    }

    public boolean isLocalResourceImage() {
        return localResourceImage;
    }

    public File getSelectedSingleFile() {
        return selectedSingleFile;
    }

    public void setSelectedSingleFile(File selectedSingleFile) {
        this.selectedSingleFile = selectedSingleFile;
    }

    public String getJsonFileArrayNames() {
        return jsonFileArrayNames;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getImageRequiredWidth() {
        return imageRequiredWidth;
    }

    public int getImageRequiredHeight() {
        return imageRequiredHeight;
    }
}
