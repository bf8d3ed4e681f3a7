/*
 * Click handler that asks the poll screen to show its camera dialog for the slot value 11 on every
 * click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneSelectAltListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneSelectAltListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCameraDialog(11);
    }
}
