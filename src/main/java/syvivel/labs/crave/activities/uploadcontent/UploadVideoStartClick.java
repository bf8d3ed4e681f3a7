/*
 * Click listener that forwards each press to UploadVideoActivity.onClearSelection.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadVideoStartClick implements View.OnClickListener {

    final UploadVideoActivity activity;

    UploadVideoStartClick(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClearSelection();
    }
}
