/*
 * Inserts a placeholder and then a marker into the adapter's segments at the stored position when
 * tapped, refreshes the list and informs the adapter's listener.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.colab.MarkerSegment;
import syvivel.labs.crave.colab.PlaceholderSegment;

class AddSegmentClickListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final int position;

    AddSegmentClickListener(ColabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.segments.add(position, new PlaceholderSegment());
        adapter.segments.add(position + 1, new MarkerSegment());

        adapter.notifyDataSetChanged();

        // A size above two means segments existed before this new pair, and only then is the add
        // row removed.
        if (adapter.segments.size() > 2) {
            adapter.removeAddRow();
        }

        if (adapter.listener != null) {
            adapter.listener.onSegmentInserted();
        }
    }
}
