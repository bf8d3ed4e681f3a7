/*
 * Click listener that opens ManageAccountsActivity for the "video" media type, with its answer
 * returned under request code 90.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class VideoDistributorManageAccountsClick implements View.OnClickListener {

    final VideoDistributorActivity activity;

    VideoDistributorManageAccountsClick(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ManageAccountsActivity.createIntent(activity, "video"), 90);
    }
}
