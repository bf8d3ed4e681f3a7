/*
 * Callback that, once granted, opens LiveBroadcasterActivity for the stored stream id and paid
 * flag; a rejection does nothing.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class LiveBroadcastLauncher implements IntentLauncher.ActionCallback {
    final CraveActivity owner;
    final String streamId;
    final boolean paid;

    LiveBroadcastLauncher(CraveActivity owner, String streamId, boolean paid) {
        this.owner = owner;
        this.streamId = streamId;
        this.paid = paid;
    }

    @Override
    public void onGranted() {
        Intent intent = LiveBroadcasterActivity.newIntent(owner, streamId, paid);
        if (intent != null) {
            // If a broadcaster activity is already in the task, CLEAR_TOP closes the activities
            // above it rather than stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.startActivity(intent);
        }
    }

    @Override
    public void onRejected() {}
}
