/*
 * Click handler that asks the poll screen to reset its option slot, passing the fixed slot value
 * 11 on every click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneClearListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneClearListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetOptionSlot(11);

    }
}
