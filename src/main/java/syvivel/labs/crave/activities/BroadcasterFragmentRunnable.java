/*
 * Runnable that starts streaming through the broadcaster activity's chat fragment, which must be a
 * LiveBroadcasterChatFragment or the cast throws.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.fragments.chat.LiveBroadcasterChatFragment;

class BroadcasterFragmentRunnable implements Runnable {
    final LiveBroadcasterActivity activity;

    BroadcasterFragmentRunnable(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((LiveBroadcasterChatFragment) this.activity.chatFragment).startStreaming();
    }
}
