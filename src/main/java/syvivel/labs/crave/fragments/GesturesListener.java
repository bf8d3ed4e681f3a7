/*
 * Lets a downward swipe on the image viewer act like its back button by calling the owner's
 * listener when one is set. Taps and upward swipes are ignored.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.GesturesRelativeLayout;

class GesturesListener implements GesturesRelativeLayout.GesturesRelativeLayoutListener {

    ImageViewFragment owner;

    GesturesListener(ImageViewFragment owner){
        this.owner = owner;
    }

    @Override
    public void onTap() {}

    @Override
    public void onSwipeUp() {}

    @Override
    public void onSwipeDown() {
        if(owner.listener != null){
            owner.listener.onAction();
        }
    }
}
