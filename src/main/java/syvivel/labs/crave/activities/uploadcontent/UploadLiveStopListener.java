/*
 * Click handler that calls the live screen's submitEdit with false, the opposite flag to the start
 * handler.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLiveStopListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveStopListener(UploadLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitEdit(false);
    }
}
