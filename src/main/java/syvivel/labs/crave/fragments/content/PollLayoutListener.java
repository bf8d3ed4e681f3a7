/*
 * One-shot global layout listener. It unregisters itself on the first layout pass, so it runs
 * once.
 */
package syvivel.labs.crave.fragments.content;

import android.view.ViewTreeObserver;

class PollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PollMediaFragment fragment;

    PollLayoutListener(PollMediaFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // After removing itself, the chart is redrawn from the fragment's stored counts without
        // animation.
        fragment.getMediaContainer().getViewTreeObserver().removeOnGlobalLayoutListener(this);

        //set chart percentages
        fragment.updateChart((int) fragment.leftValue, (int) fragment.rightValue, false);
    }
}
