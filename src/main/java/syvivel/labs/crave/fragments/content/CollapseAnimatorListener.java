/*
 * Hides a TextMediaFragment's text while its container shrinks by setting its text colors' alpha
 * to zero at the start. At the end it switches the text to its small two-line form and fades it
 * back in over 300 ms.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;

class CollapseAnimatorListener implements Animator.AnimatorListener {
    final TextMediaFragment fragment;

    CollapseAnimatorListener(TextMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.textView.setTextColor(fragment.textView.getTextColors().withAlpha(0));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.shareContent();
        fragment.fadeText(300L);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
