/*
 * Click handler that flips edit mode on the activity's shared accounts adapter and then redraws
 * the screen to match the adapter's new state.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ManageAccountsSwitchClick implements View.OnClickListener {

    final ManageAccountsActivity activity;

    ManageAccountsSwitchClick(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {if (activity.accountsAdapter.toggleEditMode()) {
        // The boolean from toggleEditMode picks the layout, so the screen always follows the
        // adapter.
        activity.showEditMode();
    } else {
        activity.showNormalMode();
    }
    }
}
