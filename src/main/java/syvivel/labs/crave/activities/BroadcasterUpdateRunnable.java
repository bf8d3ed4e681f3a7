/*
 * Runnable whose only step is to ask the broadcaster activity to show its error dialog.
 */
package syvivel.labs.crave.activities;

class BroadcasterUpdateRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    BroadcasterUpdateRunnable(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showErrorDialog();
    }
}
