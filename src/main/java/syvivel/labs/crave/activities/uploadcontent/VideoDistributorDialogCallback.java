/*
 * Dialog callback for VideoDistributorActivity: the positive button opens the trimmer, and the
 * negative button only dismisses the dialog.
 */
package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.MaterialDialog;

class VideoDistributorDialogCallback extends MaterialDialog.ButtonCallback {

    final VideoDistributorActivity activity;

    VideoDistributorDialogCallback(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.openTrimmer();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // The negative button leaves the activity running and takes no further action.
        dialog.dismiss();
    }
}
