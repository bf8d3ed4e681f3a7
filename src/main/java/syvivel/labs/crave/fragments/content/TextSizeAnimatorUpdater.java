/*
 * Sets the size of a PollMediaFragment's two percentage labels together. Each frame's value is
 * applied to both in pixels and stored in miniTextSize. The cast needs Float values, as
 * ValueAnimator.ofFloat produces.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.util.TypedValue;

class TextSizeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PollMediaFragment fragment;

    TextSizeAnimatorUpdater(final PollMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float) animation.getAnimatedValue();
        fragment.miniTextSize = animatedValue;
        fragment.rightPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
        fragment.leftPercentage.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
    }
}
