/*
 * Click handler that asks the poll screen to reset the option slot with value 22 each time.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionTwoResetListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionTwoResetListener(UploadPollActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        activity.resetOptionSlot(22);

    }
}
