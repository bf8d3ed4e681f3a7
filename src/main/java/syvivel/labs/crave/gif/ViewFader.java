package syvivel.labs.crave.gif;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Helper class for fading View's
 */
public class ViewFader {

    /**
     * Create a ValueAnimator for the specified view
     *
     * @param isFadeIn   true for fade in animation, false for fade out
     */
    public static ValueAnimator createFadeAnimator(View targetView, boolean isFadeIn) {
        final int visibility = isFadeIn ? View.VISIBLE : View.GONE;
        final float alpha = isFadeIn ? 1.0f : 0.0f;

        ValueAnimator animator;

        animator = ObjectAnimator.ofFloat(targetView, View.ALPHA, alpha).
                setDuration(500);

        animator.addListener(new VisibilityAnimatorListener(targetView, visibility));

        return animator;
    }
}
