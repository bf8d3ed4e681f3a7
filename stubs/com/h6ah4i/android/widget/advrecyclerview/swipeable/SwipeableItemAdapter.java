// Stand-in for advrecyclerview's SwipeableItemAdapter: what an adapter answers for swipes.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

public interface SwipeableItemAdapter<T extends RecyclerView.ViewHolder> {
    int onGetSwipeReactionType(T holder, int position, int x, int y);

    void onSetSwipeBackground(T holder, int position, int type);

    SwipeResultAction onSwipeItem(T holder, int position, int result);
}
