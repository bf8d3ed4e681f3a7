/*
 * Fades a TextMediaFragment's text by writing each animated value as the alpha of its current text
 * colors; fadeText runs it from 0 to 255.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class TextAlphaAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final TextMediaFragment fragment;

    TextAlphaAnimatorUpdater(TextMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        fragment.textView.setTextColor(fragment.textView.getTextColors().withAlpha(animatedValue));
    }
}
