/*
 * Interstitial ad close listener that moves the full screen player's stream to its next state once
 * the ad is closed.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.gif.InterstitialAdController;

class PlayerActionCallbackA implements InterstitialAdController.AdCloseListener {

    PlayerActionCallbackA(FullScreenPlayerActivity activity) {
        super();
        this.activity = activity;

    }

    // AdClosed listener
    @Override
    public void onClosed() {
        activity.streamPlayer.advanceState();
    }

    final FullScreenPlayerActivity activity;
}
