/*
 * Click handler that asks the poll screen to show its gallery dialog for the slot value 11 on
 * every click.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollOptionOneDeleteListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollOptionOneDeleteListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGalleryDialog(11);
    }
}
