/*
 * Back button handler for the search screen: it reports RESULT_CANCELED to whichever screen
 * started it for a result, then finishes it.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MediaSearchActivity searchActivity;

    BackClickListener(MediaSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.setResult(android.app.Activity.RESULT_CANCELED);
        searchActivity.finish();
    }
}
