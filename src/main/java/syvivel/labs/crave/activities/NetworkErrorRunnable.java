package syvivel.labs.crave.activities;

import com.khittv.khittv.R;

/**
 * Runnable that shows the live network error title and description on the broadcaster screen with
 * the value 1, which BroadcasterStateRunnable passes to dismissError.
 */
class NetworkErrorRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    NetworkErrorRunnable(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showError(
                this.activity.getString(R.string.error_live_network_issues),
                this.activity.getString(R.string.error_live_network_issues_desc),
                1);
    }
}
