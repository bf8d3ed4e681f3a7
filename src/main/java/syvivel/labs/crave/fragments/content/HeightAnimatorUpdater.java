/*
 * Applies each value of a height animation as the pixel height of the fragment's media container,
 * so the container resizes frame by frame.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TextMediaFragment fragment;

    HeightAnimatorUpdater(TextMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs Integer values, as ValueAnimator.ofInt produces; any other animator type
        // throws ClassCastException here.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.getMediaContainer().getLayoutParams();
        layoutParams.height = animatedValue;
        fragment.getMediaContainer().setLayoutParams(layoutParams);
        fragment.getMediaContainer().requestLayout();
    }
}
