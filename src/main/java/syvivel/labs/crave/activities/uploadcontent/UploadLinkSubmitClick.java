/*
 * Click listener that posts the link from UploadLinkActivity once link media is present.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLinkSubmitClick implements View.OnClickListener {

    final UploadLinkActivity activity;

    UploadLinkSubmitClick(UploadLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Presses are ignored while linkMedia is null.
        if (activity.linkMedia != null) {
            activity.postLink();
        }
    }
}
