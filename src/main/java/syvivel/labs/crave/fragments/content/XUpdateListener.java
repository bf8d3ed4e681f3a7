/*
 * Moves the owning MediaFragment's media container horizontally, taking each frame's value from a
 * float ValueAnimator.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class XUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MediaFragment owner;

    XUpdateListener(MediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does; an int animator would make this
        // cast fail.
        float x = (Float) animation.getAnimatedValue();
        owner.getMediaContainer().setX(x);
        owner.getMediaContainer().requestLayout();
    }
}
