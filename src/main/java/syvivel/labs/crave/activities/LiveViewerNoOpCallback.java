/*
 * Ad close listener for the live viewer whose onClosed is empty, so closing an interstitial ad
 * triggers nothing here.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.gif.InterstitialAdController;

class LiveViewerNoOpCallback implements InterstitialAdController.AdCloseListener {
    final LiveViewerActivity activity;

    LiveViewerNoOpCallback(
            final LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }
}
