/*
 * Listens to YouTube player state changes for YouTubeMediaFragment. It acts on two events: on
 * video start it pauses or plays based on the fragment's wasPlaying flag, and on load it seeks to
 * a saved position. All other events are ignored.
 */
package syvivel.labs.crave.fragments.content;

import com.google.android.youtube.player.YouTubePlayer;

class YouTubePlayerCallback implements YouTubePlayer.PlayerStateChangeListener {
    final YouTubeMediaFragment fragment;

    YouTubePlayerCallback(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {
        // When wasPlaying is set, the player is paused once and the flag cleared, so the next
        // video start plays normally.
        if(fragment.wasPlaying) {
            fragment.player.pause();
            fragment.wasPlaying = false;
        } else {
            fragment.player.play();
        }
    }

    @Override
    public void onLoaded(String s) {
        // restore the position saved in onPause
        if (fragment.savedPosition > 0) {
            // The position is cleared after the seek, so a later load starts from the beginning; a
            // position of 0 or less causes no seek.
            fragment.player.seekToMillis(fragment.savedPosition);
            fragment.savedPosition = 0;
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
    }

    @Override
    public void onVideoEnded() {

    }
}
