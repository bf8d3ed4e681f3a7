/*
 * Click handler for a clip row that reports its position through onSegmentFlagged with true, for
 * selectable clips that are not pinned.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.colab.ColabClip;

class ItemDeselectListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final ColabClip item;
    final int position;

    ItemDeselectListener(ColabAdapter adapter, ColabClip item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // hasPendingChanges is raised when a trim edit starts and cleared when it is closed, so
        // taps are dropped during an edit.
        if (adapter.listener != null && !item.isPinned() && !adapter.hasPendingChanges) {
            if (item.isSelectable()) {
                adapter.listener.onSegmentFlagged(position, adapter, true);
            }
        }
    }
}
