/*
 * Animation callback that, when an expand animation ends, makes the given layout visible and then
 * asks the StreamFiltersView to animate the filter at the stored position of the stored list.
 * Start and repeat events are ignored.
 */
package syvivel.labs.crave.customviews;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import java.util.List;

class FilterExpandAnimationListener implements Animation.AnimationListener {

    final StreamFiltersView filtersView;

    final LinearLayout layout;

    final List items;

    final int position;

    FilterExpandAnimationListener(StreamFiltersView streamFiltersView, LinearLayout linearLayout, List list, int position) {
        this.filtersView = streamFiltersView;
        this.layout = linearLayout;
        this.items = list;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 0 is View.VISIBLE, so the layout keeps its earlier visibility until the animation has
        // finished.
        this.layout.setVisibility(0);
        this.filtersView.animateFilterAt(this.items, this.position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
