/*
 * Runnable that calls onFinished on the animation view it was given, letting that call be deferred
 * by posting the task.
 */
package syvivel.labs.crave.customviews;

class AnimationImageRunnable implements Runnable {
    final AnimationImageView animationView;

    AnimationImageRunnable(AnimationImageView animationView) {
        super();
        this.animationView = animationView;
        
    }

    public void run() {
        animationView.onFinished();
    }
}
