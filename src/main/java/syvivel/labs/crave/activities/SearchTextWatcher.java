/*
 * Shows the clear button only while the search text is non-empty. It is hidden as INVISIBLE, so it
 * keeps its layout space.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.gif.TextChangeAdapter;

class SearchTextWatcher extends TextChangeAdapter {
    final MediaSearchActivity activity;

    SearchTextWatcher(MediaSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String s) {
        activity.clearButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
