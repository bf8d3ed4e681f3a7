/*
 * Ties live playback to the viewer's chat. When playback starts the chat starts. When playback
 * ends the chat session is paused first, and then the activity starts casting again.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.fragments.LiveViewerFragment;
import syvivel.labs.crave.fragments.chat.LiveViewerChatFragment;

/**
 * Both handlers cast the activity's chat fragment, so it must be a LiveViewerChatFragment.
 */
class LiveViewerPlayerCallback implements LiveViewerFragment.PlaybackListener {
    final LiveViewerActivity activity;

    LiveViewerPlayerCallback(
            final LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStarted() {
        ((LiveViewerChatFragment) this.activity.chatFragment).startChat();
    }

    @Override
    public void onPlaybackEnded() {
        ((LiveViewerChatFragment) this.activity.chatFragment).pauseSession();
        this.activity.startCasting();
    }
}
