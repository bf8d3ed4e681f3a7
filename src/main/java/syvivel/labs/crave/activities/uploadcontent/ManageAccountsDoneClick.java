/*
 * Click listener that finishes ManageAccountsActivity with RESULT_OK. This is the success
 * counterpart of the cancel dialog.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class ManageAccountsDoneClick implements View.OnClickListener {

    final ManageAccountsActivity activity;

    ManageAccountsDoneClick(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
