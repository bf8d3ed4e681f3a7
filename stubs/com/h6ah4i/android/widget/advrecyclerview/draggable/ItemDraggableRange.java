// Stand-in for advrecyclerview's ItemDraggableRange: the positions an item may be dragged within.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
    public final int start, end;

    public ItemDraggableRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
