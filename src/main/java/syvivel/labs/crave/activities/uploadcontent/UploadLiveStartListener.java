/*
 * Click handler that calls the live screen's submitEdit with true. The stop handler passes false
 * instead.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLiveStartListener implements View.OnClickListener {
    final UploadLiveActivity activity;

    UploadLiveStartListener(UploadLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitEdit(true);
    }
}
