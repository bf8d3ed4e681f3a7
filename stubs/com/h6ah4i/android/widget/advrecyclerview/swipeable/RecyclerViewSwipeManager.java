// Stand-in for advrecyclerview's RecyclerViewSwipeManager: no swipe gestures here, the adapter passes through unwrapped.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewSwipeManager {
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        return adapter;
    }

    public void attachRecyclerView(RecyclerView rv) {
    }

    public void release() {
    }
}
