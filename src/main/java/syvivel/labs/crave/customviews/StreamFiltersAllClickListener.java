/*
 * Click handler for the "all" filter: when a filterListener exists, it sets the view's filter to
 * "all" and then calls onAllClicked. Without a listener, the filter is not changed either.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class StreamFiltersAllClickListener implements View.OnClickListener {
    final StreamFiltersView filtersView;

    StreamFiltersAllClickListener(StreamFiltersView streamFiltersView) {
        this.filtersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {
        if (this.filtersView.filterListener != null) {
            this.filtersView.setFilter("all");
            this.filtersView.filterListener.onAllClicked();
        }
    }
}
