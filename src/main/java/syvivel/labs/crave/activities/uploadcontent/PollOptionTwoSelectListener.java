/*
 * Click handler that asks the poll screen to show its camera dialog for the slot value 22 on every
 * click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionTwoSelectListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionTwoSelectListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCameraDialog(22);
    }
}
