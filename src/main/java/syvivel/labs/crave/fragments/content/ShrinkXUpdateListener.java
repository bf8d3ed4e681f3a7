/*
 * Sets the media container's X to each animated float, sliding it toward the right-edge target
 * that enterSubStateOne computes while the container shrinks to a third.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class ShrinkXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoMediaFragment fragment;

    ShrinkXUpdateListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float)valueAnimator.getAnimatedValue();
        fragment.getMediaContainer().setX(value);
        fragment.getMediaContainer().requestLayout();
    }
}
