/*
 * Click handler that reports its row position through onSegmentToggled with false. It does nothing
 * while the adapter has pending trim changes or has no listener.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

class ItemTapListener implements View.OnClickListener {
    final ColabAdapter adapter;
    final int position;

    ItemTapListener(ColabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null && !adapter.hasPendingChanges) {
            adapter.listener.onSegmentToggled(position, adapter, false);
        }
    }
}
