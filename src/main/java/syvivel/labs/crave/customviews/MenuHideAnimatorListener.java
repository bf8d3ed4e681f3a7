/*
 * Animator callback that sets the target view to INVISIBLE when a hide animation ends, so it keeps
 * its space in the layout, unlike GONE. Start, cancel and repeat callbacks do nothing here.
 */
package syvivel.labs.crave.customviews;

import android.animation.Animator;
import android.view.View;

class MenuHideAnimatorListener implements Animator.AnimatorListener {
    final UGCButton button;

    final View target;

    MenuHideAnimatorListener(UGCButton uGCButton, View view) {
        this.button = uGCButton;
        this.target = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.target.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
