/*
 * Animator callback for CollabMediaFragment that writes each animated int value into the
 * collaboration text's layout width.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class ThumbnailWidthListener implements ValueAnimator.AnimatorUpdateListener {
    final CollabMediaFragment fragment;

    ThumbnailWidthListener(CollabMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int animX = (Integer) animator.getAnimatedValue();
        // Only the params field changes here.
        fragment.collabText.getLayoutParams().width = animX;
    }
}
