/*
 * Click listener that finishes the purchase screen, closing it when the view is tapped.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final IAPActivity activity;

    CloseClickListener(
            final IAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View view) {
        this.activity.finish();
    }
}
