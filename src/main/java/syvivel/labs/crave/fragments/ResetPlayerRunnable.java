/*
 * Resets the live viewer's player and starts it again. It is posted five seconds after a playback
 * error.
 */
package syvivel.labs.crave.fragments;

class ResetPlayerRunnable implements Runnable {

    LiveViewerFragment owner;

    ResetPlayerRunnable(LiveViewerFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.player.reset();
        owner.player.startPlayer();
    }
}
