// Stand-in for advrecyclerview's AbstractDraggableSwipeableItemViewHolder: keeps the swipe amounts and slides the swipeable container.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractDraggableSwipeableItemViewHolder extends RecyclerView.ViewHolder {
    private float maxLeftSwipeAmount = -1f, maxRightSwipeAmount = 1f;

    public AbstractDraggableSwipeableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract View getSwipeableContainerView();

    public void setMaxLeftSwipeAmount(float amount) {
        maxLeftSwipeAmount = amount;
    }

    public void setMaxRightSwipeAmount(float amount) {
        maxRightSwipeAmount = amount;
    }

    /**
     * The library only stores this amount and the swipe manager applies it; this stub clamps it
     * and moves the container itself.
     */
    public void setSwipeItemHorizontalSlideAmount(float amount) {
        View container = getSwipeableContainerView();
        // a limit the row could not measure yet (NaN) leaves the amount as it is
        float clamped = amount < maxLeftSwipeAmount ? maxLeftSwipeAmount : amount > maxRightSwipeAmount ? maxRightSwipeAmount : amount;
        if (container != null) container.setTranslationX(clamped * container.getWidth());
    }
}
