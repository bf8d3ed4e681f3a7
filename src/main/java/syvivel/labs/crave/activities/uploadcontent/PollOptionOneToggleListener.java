/*
 * Click handler that shows the option selection for slot 11 when either the right delete button or
 * the right remove button is visible. Otherwise it resets every poll option.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneToggleListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneToggleListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.rightDeleteBtn.getVisibility() == View.VISIBLE || activity.rightRemoveBtn.getVisibility() == View.VISIBLE) {
            activity.showOptionSelection(11);
        } else {
            activity.resetAllOptions();
        }

    }
}
