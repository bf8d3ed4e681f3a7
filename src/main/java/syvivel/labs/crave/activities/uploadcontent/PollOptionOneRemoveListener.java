/*
 * Click handler that opens the poll screen's gallery dialog for slot value 11, the same call as
 * the delete handler.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneRemoveListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneRemoveListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGalleryDialog(11);
    }
}
