/*
 * Applies each frame of a width animation to the media container: animateWidth builds an int
 * ValueAnimator with this listener, and each update writes the value into the container's layout
 * params and requests a layout.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MediaFragment fragment;

    WidthUpdateListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int newValue = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.getMediaContainer().getLayoutParams();
        layoutParams.width = newValue;
        fragment.getMediaContainer().setLayoutParams(layoutParams);
        fragment.getMediaContainer().requestLayout();
    }
}
