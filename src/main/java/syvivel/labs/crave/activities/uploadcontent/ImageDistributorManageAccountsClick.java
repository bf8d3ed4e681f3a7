/*
 * Click listener that opens ManageAccountsActivity for the "photo" media type. The answer comes
 * back to ImageDistributorActivity under request code 90.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ImageDistributorManageAccountsClick implements View.OnClickListener {

    final ImageDistributorActivity activity;

    ImageDistributorManageAccountsClick(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(ManageAccountsActivity.createIntent(activity, "photo"), 90);
    }

}
