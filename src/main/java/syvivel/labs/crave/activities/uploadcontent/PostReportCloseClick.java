/*
 * Click listener that simply closes PostReportActivity, setting no result.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class PostReportCloseClick implements View.OnClickListener {

    final PostReportActivity activity;

    PostReportCloseClick(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
