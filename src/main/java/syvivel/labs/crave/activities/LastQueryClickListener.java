/*
 * Tap handler for a recent-query entry: the tapped view must be a TextView, and its text is copied
 * into the search field and then searched.
 */
package syvivel.labs.crave.activities;

import android.view.View;
import android.widget.TextView;

class LastQueryClickListener implements View.OnClickListener {
    final MediaSearchActivity searchActivity;

    LastQueryClickListener(MediaSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        String query = ((TextView) v).getText().toString();
        searchActivity.searchEditText.setText(query);
        searchActivity.onSearch(query);
    }
}
