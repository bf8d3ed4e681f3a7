/*
 * Reports a tap to the adapter's listener as a selection of the stored position, ignoring it in
 * fan mode, when no listener is set, or while the adapter has pending changes.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

class SegmentSelectListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final int position;

    SegmentSelectListener(ColabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.fanMode && adapter.listener != null && !adapter.hasPendingChanges) {
            adapter.listener.onSegmentSelected(position);
        }
    }
}
