/*
 * Logs the path and content URI that the media scanner reports when a scan finishes. The
 * MediaSaveCallback passed in is not kept.
 */
package syvivel.labs.crave.activities;

import android.media.MediaScannerConnection;
import android.net.Uri;

import syvivel.labs.crave.gif.Logger2;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    ScanCompletedListener(MediaSaveCallback callback) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger2.log("Scanned " + path + " -> " + uri);
    }
}
