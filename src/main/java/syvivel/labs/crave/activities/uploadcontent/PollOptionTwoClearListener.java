/*
 * Click handler that asks the poll screen to show the option selection for the slot value 22 on
 * each click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionTwoClearListener implements View.OnClickListener {

    final UploadPollActivity activity;

    PollOptionTwoClearListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOptionSelection(22);
    }
}
