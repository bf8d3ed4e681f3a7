/*
 * Click handler that resets every poll option when the left delete button is visible. Otherwise it
 * resets only the slot with value 11.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionTwoConfirmListener implements View.OnClickListener {

    final UploadPollActivity activity;

    PollOptionTwoConfirmListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.leftDeleteBtn.getVisibility() == View.VISIBLE) {
            activity.resetAllOptions();
        } else {
            activity.resetOptionSlot(11);
        }

    }
}
