/*
 * Sets the media container's Y to each animated float, moving it down to the top layout's height
 * during the shrink animation started by enterSubStateOne.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class ShrinkYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoMediaFragment fragment;

    ShrinkYUpdateListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float)valueAnimator.getAnimatedValue();
        fragment.getMediaContainer().setY(value);
        fragment.getMediaContainer().requestLayout();
    }
}
