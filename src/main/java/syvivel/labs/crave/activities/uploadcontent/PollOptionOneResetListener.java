/*
 * Click handler that asks the poll screen to reset the option slot with value 11 each time it is
 * clicked.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneResetListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneResetListener(UploadPollActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        activity.resetOptionSlot(11);

    }
}
