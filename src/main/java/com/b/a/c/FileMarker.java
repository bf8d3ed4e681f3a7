package com.b.a.c;

import java.io.File;
import java.io.IOException;

/**
 * A named marker file inside the directory supplied by the file store.
 */
class FileMarker {

    private final String markerName;
    private final io.a.a.a.a.f.FileStore directoryProvider;

    public FileMarker(String markerName, io.a.a.a.a.f.FileStore directoryProvider) {
        this.markerName = markerName;
        this.directoryProvider = directoryProvider;
    }

    /**
     * Creates the marker file.
     * 
     * @return true if the marker file was successfully created.
     */
    public boolean createMarker() {
        try {
            return getMarkerFile().createNewFile();
        } catch (IOException e) {
            io.a.a.a.Fabric.getLogger().e("CrashlyticsCore", "Error creating marker: " + markerName, e);
            return false;
        }
    }

    public boolean isPresent() {
        return getMarkerFile().exists();
    }

    public boolean remove() {
        return getMarkerFile().delete();
    }

    private File getMarkerFile() {
        return new File(directoryProvider.getFilesDir(), markerName);
    }
}
