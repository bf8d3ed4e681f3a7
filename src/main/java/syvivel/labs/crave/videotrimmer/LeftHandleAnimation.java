/*
 * Drives the release animation of the left trim handle. The trimmer's range start moves linearly
 * from startPosition to endPosition, while the range end stays at otherPosition. The handle's left
 * margin shrinks toward zero, and each frame mirrors that margin into leftPadding and the cover
 * lines.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

class LeftHandleAnimation extends Animation {
    final LeftHandleTouchListener2 listener;
    final double startPosition;
    final double endPosition;
    final double otherPosition;
    final int halfWidth;

    LeftHandleAnimation(LeftHandleTouchListener2 listener, double startPosition, double endPosition, double otherPosition, int halfWidth) {
        this.listener = listener;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.otherPosition = otherPosition;
        this.halfWidth = halfWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation over progress 0 to 1: with start 0 and end 4, progress 0.5 gives 2.
        listener.trimmer.applyRange(startPosition + (
                (endPosition * interpolatedTime) - (startPosition * interpolatedTime)
        ), otherPosition);
        RelativeLayout.LayoutParams animLayout = (RelativeLayout.LayoutParams) listener.trimmer.startCropper.getLayoutParams();
        // This scales the margin already reduced by earlier frames, not the starting one: 100 at
        // 0.5 gives 50, then 50 at 0.6 gives 20, and progress 1.0 gives 0.
        animLayout.leftMargin = (int) (animLayout.leftMargin - (animLayout.leftMargin * interpolatedTime));
        listener.trimmer.startCropper.setLayoutParams(animLayout);
        listener.trimmer.leftPadding = animLayout.leftMargin;
        listener.trimmer.updateCoverLines(halfWidth, listener.trimmer.leftPadding, 0);
    }
}
