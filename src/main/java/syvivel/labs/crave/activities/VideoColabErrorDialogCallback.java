/*
 * Reaches the editor through the download-error runnable that created it. Pressing the positive
 * button finishes that activity.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class VideoColabErrorDialogCallback extends MaterialDialog.ButtonCallback {
    final VideoColabDownloadErrorRunnable parent;

    VideoColabErrorDialogCallback(VideoColabDownloadErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        parent.activity.finish();
    }
}
