/*
 * Click handler that closes an open trim edit on a clip by clearing both the clip's editing flag
 * and the adapter's pending-change flag, then redrawing the list.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.colab.ColabClip;

class ToggleEditListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final ColabClip item;

    ToggleEditListener(ColabAdapter adapter, ColabClip item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.isEditing()) {
            item.setEditing(false);
            // Clearing this re-enables the tap, flag and select handlers, which check it.
            adapter.hasPendingChanges = false;
            // Pinned clips do not report an order change.
            if (adapter.listener != null && !item.isPinned()) {
                adapter.listener.onOrderChanged();
            }
            // Redraws so that every row re-reads the cleared flags.
            adapter.notifyDataSetChanged();
        }
    }
}
