/*
 * Bridges a trimmer view's callbacks to one clip row of the adapter. onTrimStart opens an edit on
 * the clip and raises the adapter's pending-change flag, which blocks the other row handlers until
 * ToggleEditListener clears it. Touch, update, position and seek events pass straight to the
 * adapter's trimmerListener when one is set. Range changes are always stored on the clip but
 * forwarded only while it is editing.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.videotrimmer.VideoTrimmerView;

class TrimmerListener implements VideoTrimmerView.TrimmerListener {
    final ColabAdapter adapter;
    final ColabClip item;
    final int position;
    final ColabAdapter.TrimmerRowViewHolder holder;

    TrimmerListener(ColabAdapter adapter, ColabClip item, int position,
                    ColabAdapter.TrimmerRowViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onTrimStart() {
        // Only one edit runs at a time, so a start while any clip is editing is ignored. Starts on
        // pinned or selectable clips are ignored too.
        if (!adapter.hasPendingChanges && !item.isPinned() && !item.isSelectable()) {
            item.setEditing(true);
            adapter.hasPendingChanges = true;
            if (adapter.listener != null) {
                adapter.listener.onSegmentChanged(position, adapter, item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTouchDown() {
        if (adapter.trimmerListener != null) {
            adapter.trimmerListener.onTouchDown();
        }
    }

    @Override
    public void onUpdateBegin() {
        if (adapter.trimmerListener != null) {
            adapter.trimmerListener.onUpdateBegin();
        }
    }

    @Override
    public void onTouchUp() {
        if (adapter.trimmerListener != null) {
            adapter.trimmerListener.onTouchUp();
        }
    }

    @Override
    public void onPositionChanged(double position) {
        if (adapter.trimmerListener != null) {
            adapter.trimmerListener.onPositionChanged(position);
        }
    }

    @Override
    public void onSeek(double position) {
        if (adapter.trimmerListener != null) {
            adapter.trimmerListener.onSeek(position);
        }
    }

    @Override
    public void onRangeChanged(double start, double end) {
        item.setStart(start);
        item.setEnd(end);
        if (adapter.trimmerListener != null && item.isEditing()) {
            adapter.trimmerListener.onRangeChanged(start, end);
        }
        // Moves the playhead to the new end. For example, a range of 2.0 to 5.5 leaves it at 5.5.
        holder.trimmerView.setCurrentPosition(end);
    }
}
