/*
 * Handles the keyboard action on the search field: it hides recent queries, runs onSearch with the
 * trimmed text if any is left, and hides the keyboard.
 */
package syvivel.labs.crave.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MediaSearchActivity searchActivity;

    SearchEditorActionListener(MediaSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchActivity.hideLastQueries();
        String query = searchActivity.searchEditText.getText().toString().trim();
        // Whitespace-only input is dropped, but recent queries and the keyboard are still hidden.
        if (!TextUtils.isEmpty(query)) {
            searchActivity.onSearch(query);
        }
        View view = searchActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) searchActivity.getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false lets the editor also apply its default handling for the action.
        return false;
    }
}
