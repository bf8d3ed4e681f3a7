/*
 * When an interstitial ad closes, pauses the player in the live viewer's background fragment,
 * which must be a LiveViewerFragment for the cast to succeed.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.fragments.LiveViewerFragment;
import syvivel.labs.crave.gif.InterstitialAdController;

class LiveViewerRefreshCallback implements InterstitialAdController.AdCloseListener {
    final LiveViewerActivity activity;

    LiveViewerRefreshCallback(
            final LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        ((LiveViewerFragment) this.activity.backgroundFragment).pausePlayer();
    }
}
