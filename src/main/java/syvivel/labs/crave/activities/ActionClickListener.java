/*
 * Click handler that hides the owner's cancelable loading view and then runs the optional cancel
 * callback.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CraveActivity owner;
    final CraveActivity.CancelCallback callback;

    ActionClickListener(CraveActivity owner, CraveActivity.CancelCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        owner.hideCancelableLoading();
        // A null callback only dismisses the loading view.
        if (callback  != null) callback.execute();
    }
}
