/*
 * Moves the media container horizontally to each animated float value, sliding it from its current
 * X toward 0 during the fullscreen transition in enterSubStateThree.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class FullscreenXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoMediaFragment fragment;

    FullscreenXUpdateListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is built with ofFloat, so this cast holds.
        float value = (float)valueAnimator.getAnimatedValue();
        fragment.getMediaContainer().setX(value);
        fragment.getMediaContainer().requestLayout();
    }
}
