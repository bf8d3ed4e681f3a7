// Stand-in for advrecyclerview's SwipeResultActionMoveToSwipedDirection: the item stays slid to the swiped side.
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public abstract class SwipeResultActionMoveToSwipedDirection extends SwipeResultAction {
}
