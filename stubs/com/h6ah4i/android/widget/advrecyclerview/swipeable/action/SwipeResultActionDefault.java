// Stand-in for advrecyclerview's SwipeResultActionDefault: the item slides back.
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public class SwipeResultActionDefault extends SwipeResultAction {
}
