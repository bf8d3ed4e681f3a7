/*
 * Applies each animated float as the collab text's size in raw pixels. Because of COMPLEX_UNIT_PX,
 * the animator's values must already be pixel sizes, not sp.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.util.TypedValue;

class TextSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CollabMediaFragment host;

    TextSizeUpdateListener(CollabMediaFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float)valueAnimator.getAnimatedValue();
        host.collabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
    }
}
