/*
 * Click handler that, only when a filterListener is present, sets the filter to "following" and
 * then calls onFollowingClicked; with no listener the click changes nothing.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class StreamFiltersFollowingClickListener implements View.OnClickListener {

    final StreamFiltersView filtersView;

    StreamFiltersFollowingClickListener(StreamFiltersView streamFiltersView) {
        this.filtersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {
        if (this.filtersView.filterListener != null) {
            this.filtersView.setFilter("following");
            this.filtersView.filterListener.onFollowingClicked();
        }
    }
}
