/*
 * Runnable that ends a live broadcast in two steps: it tells the activity's chat fragment to stop
 * streaming, then has the background fragment send the stop request.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.fragments.CraveBroadcastFragment;
import syvivel.labs.crave.fragments.chat.LiveBroadcasterChatFragment;

class BroadcastStopRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    BroadcastStopRunnable(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    /**
     * Both casts throw ClassCastException unless the activity's fragments are these exact types.
     */
    @Override
    public void run() {
        ((LiveBroadcasterChatFragment) this.activity.chatFragment).stopStreaming();
        ((CraveBroadcastFragment) this.activity.backgroundFragment).sendBroadcastStopRequest();
    }
}
