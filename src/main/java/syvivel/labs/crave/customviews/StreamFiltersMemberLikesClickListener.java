/*
 * Click handler that sets the filter to "memberlikes" and then calls onArtistClicked, both only
 * when the filter listener is non-null, so without one the filter stays as it was.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class StreamFiltersMemberLikesClickListener implements View.OnClickListener {
    final StreamFiltersView filtersView;

    StreamFiltersMemberLikesClickListener(StreamFiltersView streamFiltersView) {
        this.filtersView = streamFiltersView;
    }

    @Override
    public void onClick(View v) {
        if (this.filtersView.filterListener != null) {
            this.filtersView.setFilter("memberlikes");
            this.filtersView.filterListener.onArtistClicked();
        }
    }
}
