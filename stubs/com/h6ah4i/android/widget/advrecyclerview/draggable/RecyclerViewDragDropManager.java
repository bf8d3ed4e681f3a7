// Stand-in for advrecyclerview's RecyclerViewDragDropManager: no drag gestures here, the adapter passes through unwrapped.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewDragDropManager {
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        return adapter;
    }

    public void attachRecyclerView(RecyclerView rv) {
    }

    public void release() {
    }
}
