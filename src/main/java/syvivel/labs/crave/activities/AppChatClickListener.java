/*
 * Click handler that opens the chat screen from the main activity, using the intent that
 * AppChatActivity builds.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class AppChatClickListener implements View.OnClickListener {
    final MainActivity activity;

    AppChatClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(AppChatActivity.createIntent(activity));
    }
}
