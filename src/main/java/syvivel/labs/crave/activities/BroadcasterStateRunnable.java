/*
 * Runnable that calls dismissError with 1, the same value NetworkErrorRunnable passes to
 * showError.
 */
package syvivel.labs.crave.activities;

class BroadcasterStateRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    BroadcasterStateRunnable(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissError(1);
    }
}
