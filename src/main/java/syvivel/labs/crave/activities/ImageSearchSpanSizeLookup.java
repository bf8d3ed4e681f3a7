package syvivel.labs.crave.activities;

import android.support.v7.widget.GridLayoutManager;

/**
 * Sets how many grid spans each image search item takes, based on the adapter's view type at that
 * position.
 */
class ImageSearchSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ImageSearchActivity activity;

    ImageSearchSpanSizeLookup(
            final ImageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(
            final int position) {
        // Example: view type 0 takes 1 span and view type 1 takes 3; any other type falls through
        // and returns -1.
        switch (this.activity.imageAdapter.getItemViewType(position)) {
            case 0:
                return 1;
            case 1:
                return 3;
        }
        return -1;
    }
}
