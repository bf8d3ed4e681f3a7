package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Opens SearchActivity from the main screen, passing 3 and 0 to SearchActivity.createIntent.
 */
class MainSearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainSearchClickListener(
            final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View v) {
        this.activity.startActivity(SearchActivity.createIntent(activity, 3, 0));
    }
}
