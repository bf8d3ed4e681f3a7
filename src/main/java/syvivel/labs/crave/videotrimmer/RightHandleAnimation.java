/*
 * Drives the release animation of the right trim handle. Each frame keeps startPosition fixed and
 * places the range end between endPosition and otherPosition: with end 10 and other 8, progress
 * 0.5 gives 9. The handle's shrinking margin is then mirrored into rightPadding and the cover
 * lines.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

class RightHandleAnimation extends Animation {
    final RightHandleTouchListener2 listener;
    final double startPosition;
    final double endPosition;
    final double otherPosition;
    final int halfWidth;

    RightHandleAnimation(RightHandleTouchListener2 listener, double startPosition, double endPosition, double otherPosition, int halfWidth) {
        this.listener = listener;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.otherPosition = otherPosition;
        this.halfWidth = halfWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Animate the range end while the endCropper margin shrinks to zero
        listener.trimmer.applyRange(startPosition, endPosition + (
                (otherPosition * interpolatedTime) - (endPosition * interpolatedTime)
        ));
        // This scales the margin already reduced by earlier frames: 40 at 0.5 becomes 20, then 20
        // at 0.6 becomes 8, and progress 1.0 gives 0.
        RelativeLayout.LayoutParams animLayout = (RelativeLayout.LayoutParams) listener.trimmer.endCropper.getLayoutParams();
        animLayout.rightMargin = (int) (animLayout.rightMargin - (animLayout.rightMargin * interpolatedTime));
        listener.trimmer.endCropper.setLayoutParams(animLayout);
        listener.trimmer.rightPadding = animLayout.rightMargin;
        listener.trimmer.updateCoverLines(halfWidth, 0, listener.trimmer.rightPadding);
    }
}
