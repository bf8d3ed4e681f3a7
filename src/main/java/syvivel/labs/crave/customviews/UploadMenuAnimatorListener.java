/*
 * Animator callback that hides the UGCButton's buttons and their container when an animation ends
 * or is cancelled, so an interrupted animation also leaves them hidden. 8 is View.GONE, which
 * frees their layout space; start and repeat are ignored.
 */
package syvivel.labs.crave.customviews;

import android.animation.Animator;

class UploadMenuAnimatorListener implements Animator.AnimatorListener {
    final UGCButton button;

    UploadMenuAnimatorListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.button.setButtonsVisibility(8);
        this.button.buttonsView.setVisibility(8);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.button.setButtonsVisibility(8);
        this.button.buttonsView.setVisibility(8);
    }
}
