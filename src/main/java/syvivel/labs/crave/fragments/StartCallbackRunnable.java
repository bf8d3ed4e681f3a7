/*
 * Asks the live viewer's StartListener, if one is set, to start playback. It is posted one second
 * after each resume.
 */
package syvivel.labs.crave.fragments;

class StartCallbackRunnable implements Runnable {

    LiveViewerFragment owner;

    StartCallbackRunnable(LiveViewerFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.startCallback != null){
            owner.startCallback.onStartRequested();
        }
    }
}
