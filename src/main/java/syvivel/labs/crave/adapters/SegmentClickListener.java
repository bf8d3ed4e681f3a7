/*
 * Reports a tap on a segment to the adapter's listener as a selection of the stored position, but
 * only for pinned segments, outside fan mode, and when a listener is set.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.colab.ColabItem;

class SegmentClickListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final ColabItem segment;
    final int position;

    SegmentClickListener(ColabAdapter adapter, ColabItem segment, int position) {
        this.adapter = adapter;
        this.segment = segment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.fanMode && adapter.listener != null && segment.isPinned()) {
            adapter.listener.onSegmentSelected(position);
        }
    }
}
