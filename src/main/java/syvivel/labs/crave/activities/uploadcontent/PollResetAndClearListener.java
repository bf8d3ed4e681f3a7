/*
 * Click handler that first collapses the right poll option and then shows the option selection for
 * slot value 22, in that order.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollResetAndClearListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollResetAndClearListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.collapseRightOption();
        activity.showOptionSelection(22);
    }
}
