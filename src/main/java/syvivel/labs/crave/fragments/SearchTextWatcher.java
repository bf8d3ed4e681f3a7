/*
 * Forwards every change of the search text to the search pager fragment's scheduleSearch.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.gif.TextChangeAdapter;

class SearchTextWatcher extends TextChangeAdapter {
    final SearchPagerFragment owner;

    SearchTextWatcher(SearchPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(String text) {
        owner.scheduleSearch(text);
    }
}
