/*
 * Ad close listener whose onClosed does nothing, so closing the ad leaves the player as it is.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.gif.InterstitialAdController;

class PlayerActionCallbackB implements InterstitialAdController.AdCloseListener {

    PlayerActionCallbackB(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    // AdClosed listener
    @Override
    public void onClosed() {
    }

    final FullScreenPlayerActivity activity;
}
