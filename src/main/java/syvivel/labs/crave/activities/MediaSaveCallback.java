/*
 * Download listener for saving media. Both outcomes hide the progress indicator and show a dialog,
 * and success also registers the saved file with the media scanner.
 */
package syvivel.labs.crave.activities;

import android.media.MediaScannerConnection;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.FileDownloader;

class MediaSaveCallback implements FileDownloader.DownloadListener {

    MediaSaveCallback(CraveStreamActivity activity) {
        this.activity = activity;
    }

    // Download listener
    @Override
    public void onDownloaded(String path) {
        activity.hideProgress();
        // Scans the one saved path, passing null for the MIME types so they are inferred from the
        // file extension, with ScanCompletedListener notified when done.
        MediaScannerConnection.scanFile(activity, new String[]{
                path
        }, null, new ScanCompletedListener(this));
        DialogUtils.showDialog(activity, activity.getString(R.string.save_success_notif), activity.getString(R.string.error_ok), null);
    }

    @Override
    public void onDownloadFailed(String error) {
        activity.hideProgress();
        // Failure shows fixed resource text; the error string passed in is not displayed.
        DialogUtils.showDialog(activity, 0, R.string.save_failed_notif, R.string.error_ok, null);
    }

    final CraveStreamActivity activity;
}
