/*
 * Click handler that reports its position through onSegmentSelected, for selectable items only.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.colab.ColabItem;

class RemoveItemListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final ColabItem item;
    final int position;

    RemoveItemListener(ColabAdapter adapter, ColabItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Three guards must all hold: no removal under way on the adapter, a listener attached,
        // and no trim edit pending. Otherwise the click is dropped.
        if (!adapter.removing &&
                adapter.listener != null && !adapter.hasPendingChanges) {
            if (item.isSelectable()) {
                adapter.listener.onSegmentSelected(position);
            }
        }
    }
}
