/*
 * Shows an error dialog when a collaboration video fails to download. Its single OK button
 * finishes the editor through VideoColabErrorDialogCallback, and being a Runnable it can be posted
 * to the UI thread.
 */
package syvivel.labs.crave.activities;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.DialogUtils;

class VideoColabDownloadErrorRunnable implements Runnable {
    final VideoColabActivity activity;

    VideoColabDownloadErrorRunnable(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showDialog(activity, R.string.error_title, R.string.collab_download_video_error, R.string.error_ok,
                new VideoColabErrorDialogCallback(this));
    }
}
