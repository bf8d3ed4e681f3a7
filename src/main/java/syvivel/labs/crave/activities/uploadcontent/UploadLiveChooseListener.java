/*
 * Click handler that starts the live upload screen's pick flow by calling its startPick each time
 * it is clicked.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLiveChooseListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveChooseListener(UploadLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPick();
    }
}
