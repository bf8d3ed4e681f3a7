/*
 * Click handler that opens the poll screen's camera dialog for slot value 11, the same call as the
 * alternate select handler.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneSelectListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneSelectListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCameraDialog(11);
    }
}
