/*
 * Click handler that asks the poll screen to show its gallery dialog for the slot value 22 on
 * every click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionTwoRemoveListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionTwoRemoveListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGalleryDialog(22);
    }
}
