/*
 * Click listener that closes UploadVideoActivity without setting any result.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadVideoFinishClick implements View.OnClickListener {

    final UploadVideoActivity activity;

    UploadVideoFinishClick(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
