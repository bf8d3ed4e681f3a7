/*
 * Scroll callback that keeps the StreamRecyclerView's shared counters current and calls its
 * notifyScrolled when a position condition holds. Both callbacks store the child count in
 * scrollOffset before the range is read.
 */
package syvivel.labs.crave.customviews;

import android.support.v7.widget.RecyclerView;

class StreamScrollListener extends RecyclerView.OnScrollListener {

    final StreamRecyclerView recyclerView;

    StreamScrollListener(StreamRecyclerView streamRecyclerView) {
        this.recyclerView = streamRecyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stored so that onScrolled can skip range updates while the user is dragging.
        this.recyclerView.lastScrollState = newState;
        this.recyclerView.scrollOffset = recyclerView.getChildCount();
        this.recyclerView.updateVisibleRange();
        // Fires when the first completely visible item is exactly one past the first visible one,
        // e.g. first visible 4 and first complete 5.
        if (this.recyclerView.firstCompletelyVisible == this.recyclerView.firstVisible + 1) {
            this.recyclerView.notifyScrolled();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.recyclerView.scrollOffset = recyclerView.getChildCount();
        if (this.recyclerView.lastScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            this.recyclerView.updateVisibleRange();
        }
        // visibleItemCount only grows here, holding the largest firstCompletelyVisible seen so
        // far.
        if (this.recyclerView.firstCompletelyVisible > this.recyclerView.visibleItemCount) {
            this.recyclerView.visibleItemCount = this.recyclerView.firstCompletelyVisible;
        }
        // scrollState is the StreamRecyclerView field, not newState. With 6 children, firstVisible
        // 10 and scrollState 2, the call happens when firstCompletelyVisible is 18 or less.
        if (this.recyclerView.firstCompletelyVisible - this.recyclerView.scrollOffset <= this.recyclerView.firstVisible + this.recyclerView.scrollState) {
            this.recyclerView.notifyScrolled();
        }
    }
}
