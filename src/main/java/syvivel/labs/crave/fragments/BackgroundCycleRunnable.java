/*
 * Runs one step of the chat background slideshow. It takes the first queued drawable from the
 * fragment, loads it into the hidden image view and cross-fades to it, then posts the next step
 * while drawables remain.
 */
package syvivel.labs.crave.fragments;

import android.widget.ImageView;

class BackgroundCycleRunnable implements Runnable {
    final ChatBackgroundFragment fragment;

    BackgroundCycleRunnable(ChatBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // An empty queue makes this a no-op. The head entry is removed only after it has been
        // shown.
        if (!fragment.backgrounds.isEmpty()) {
            int res = fragment.backgrounds.get(0);
            ImageView frontView = this.fragment.images[this.fragment.index];
            // With two views, index 0 gives back view 1 and index 1 gives back view 0.
            ImageView backView = this.fragment.images[(this.fragment.index + 1) % fragment.images.length];
            backView.setImageResource(res);
            fragment.crossFade(frontView, backView);
            fragment.backgrounds.remove(0);
        }

        if (!fragment.backgrounds.isEmpty()) {
            fragment.scheduleNext();
        }
    }
}
