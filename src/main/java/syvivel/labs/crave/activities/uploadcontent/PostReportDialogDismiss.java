/*
 * Positive-button callback that lets the library's base handling run and then closes
 * PostReportActivity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.MaterialDialog;

class PostReportDialogDismiss extends MaterialDialog.ButtonCallback {

    final PostReportActivity activity;

    PostReportDialogDismiss(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The superclass handler runs first, and only then does the screen finish.
        super.onPositive(dialog);
        activity.finish();
    }
}
