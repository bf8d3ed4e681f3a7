/*
 * Closes the pages screen when its back control is clicked, by finishing the PagesActivity it
 * holds.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class PagesBackClickListener implements View.OnClickListener {
    final PagesActivity activity;

    PagesBackClickListener(PagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
