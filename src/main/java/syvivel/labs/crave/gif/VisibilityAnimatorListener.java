/*
 * Drives a view's visibility around an animation. The view is shown when the animation starts, and
 * the target visibility is applied when it ends. Cancel and repeat do nothing here.
 */
package syvivel.labs.crave.gif;

import android.animation.Animator;
import android.view.View;

/**
 * Util listener to animate visibility changes
 * {@link View#setVisibility(int)}
 * {@link View#getVisibility()}
 */
final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    final View view;
    final int visibility;

    VisibilityAnimatorListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Making the view visible first lets the animation be seen even when the target is GONE or
        // INVISIBLE.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(visibility);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
