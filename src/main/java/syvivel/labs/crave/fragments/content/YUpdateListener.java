/*
 * Moves the owning MediaFragment's media container vertically, taking each frame's value from a
 * float ValueAnimator.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class YUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MediaFragment owner;

    YUpdateListener(MediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does; an int animator would make this
        // cast fail.
        float y = (Float) animation.getAnimatedValue();
        owner.getMediaContainer().setY(y);
        owner.getMediaContainer().requestLayout();
    }
}
