/*
 * Click listener that abandons the collab upload, returning RESULT_CANCELED before finishing the
 * activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class UploadColabCancelClick implements View.OnClickListener {

    final UploadVideoColabActivity activity;

    UploadColabCancelClick(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
