/*
 * Gives the search field focus when run; the search screen posts it 200 ms after creation.
 */
package syvivel.labs.crave.activities;

class FocusSearchRunnable implements Runnable {
    final MediaSearchActivity searchActivity;

    FocusSearchRunnable(MediaSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void run() {
        searchActivity.searchEditText.requestFocus();
    }
}
