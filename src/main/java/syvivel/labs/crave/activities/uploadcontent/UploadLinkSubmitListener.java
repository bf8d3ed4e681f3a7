/*
 * Click handler that asks the link upload screen to hide its paste layout, and does nothing more
 * on submit.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLinkSubmitListener implements View.OnClickListener {
    final UploadLinkActivity activity;

    UploadLinkSubmitListener(UploadLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePasteLayout();
    }
}
