/*
 * Maps gestures on the player layout: a tap flips control visibility, a swipe down closes the
 * player, and a swipe up is ignored.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.GesturesRelativeLayout;

class GesturesListener implements GesturesRelativeLayout.GesturesRelativeLayoutListener {

    GesturesListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    // Gestures listener
    @Override
    public void onTap() {
        // Reads controlsVisible, so each tap hides shown controls or shows hidden ones.
        if (activity.controlsVisible) {
            activity.hideControls();
        } else {
            activity.showControls();
        }
    }

    @Override
    public void onSwipeUp() {}

    @Override
    public void onSwipeDown() {
        activity.finish();
    }


    final FullScreenPlayerActivity activity;
}
