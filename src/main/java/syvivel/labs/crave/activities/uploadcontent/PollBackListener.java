/*
 * Click handler that closes the poll upload screen by finishing it, without setting a result
 * first.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PollBackListener implements View.OnClickListener {
    final UploadPollActivity activity;

    PollBackListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
