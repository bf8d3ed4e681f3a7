/*
 * Click handler that reports its row position through onSegmentFlagged with false, where the
 * deselect handler passes true.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

class ItemLongClickListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final int position;

    ItemLongClickListener(ColabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Dropped while a trim edit is pending or when no listener is attached.
        if (adapter.listener != null && !adapter.hasPendingChanges) {
            adapter.listener.onSegmentFlagged(position, adapter, false);
        }
    }
}
