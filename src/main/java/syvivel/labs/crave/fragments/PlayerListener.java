/*
 * Turns StreamPlayer events into state changes on the live viewer. Playback start hides the notice
 * and placeholders, clears the error flag and subscribes to chat. An error sets the flag and
 * schedules a reset. Completion shows the ended state only when no error is pending, and other
 * events are ignored.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.gif.Logger2;

class PlayerListener implements StreamPlayer.PlayerListener {

    LiveViewerFragment owner;

    PlayerListener(LiveViewerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPlaying() {
        if (owner.listener != null){
            owner.listener.onPlaybackStarted();
        }

        owner.goingLiveContainer.setVisibility(View.GONE);
        owner.broadcastEndedText.setVisibility(View.GONE);
        owner.defaultImage.setVisibility(View.GONE);
        owner.hasError = false;

        //subscribe to Chat
        owner.subscribeToChat();
    }

    @Override
    public void onPositionSaved(int position, int duration) {

    }

    @Override
    public void onCompletion2() {
        // Skipping the ended state after an error leaves the scheduled reset free to retry the
        // stream.
        if(!owner.hasError){
            owner.showEndedState();
        }
    }

    @Override
    public void onError2(Exception e) {
        Logger2.log(e);
        owner.hasError = true;
        owner.resetPlayer();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onBuffering(int percent) {

    }
}
