/*
 * Clear button handler that empties the search field; text watchers on the field see this as a
 * normal edit.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final MediaSearchActivity searchActivity;

    ClearClickListener(MediaSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        searchActivity.searchEditText.setText("");
    }
}
