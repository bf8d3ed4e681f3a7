/*
 * Click handler that calls onLikesClicked on the filter listener when one is set. Unlike the other
 * filter handlers it does not call setFilter, so the stored filter string stays as it was.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class StreamFiltersDefaultClickListener implements View.OnClickListener {
    final StreamFiltersView filtersView;

    StreamFiltersDefaultClickListener(StreamFiltersView streamFiltersView) {
        this.filtersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {
        if (this.filtersView.filterListener != null) {
            this.filtersView.filterListener.onLikesClicked();
        }
    }
}
