// Stand-in for the Android support library's LinearLayoutManager: stacks a RecyclerView's items in one row or column.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int mOrientation;
    private final boolean mReverseLayout;
    private boolean mStackFromEnd;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }

    /**
     * An orientation other than HORIZONTAL or VERTICAL is stored as given here; the support
     * library throws IllegalArgumentException.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /**
     * The attributes are ignored, so this always gives a vertical, unreversed layout; the support
     * library reads orientation, reverseLayout and stackFromEnd from them.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { this(context, VERTICAL, false); }

    public int getOrientation() { return mOrientation; }
    public void setStackFromEnd(boolean stackFromEnd) { mStackFromEnd = stackFromEnd; }

    @Override
    boolean stackFromEnd() { return mStackFromEnd; }

    @Override
    public boolean canScrollHorizontally() { return mOrientation == HORIZONTAL; }

    @Override
    public boolean canScrollVertically() { return mOrientation == VERTICAL; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int findFirstVisibleItemPosition() { return visible(0); }
    public int findLastVisibleItemPosition() { return visible(getChildCount() - 1); }

    public int findFirstCompletelyVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (mRecyclerView.isFullyVisible(mRecyclerView.getChildAt(i))) return visible(i);
        }
        return RecyclerView.NO_POSITION;
    }

    private int visible(int index) {
        return index < 0 || index >= getChildCount() ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(index));
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) mRecyclerView.scrollToPositionWithOffset(position, offset);
    }

    @Override
    void layoutChildren(boolean vertical, int crossStart, int crossSpec, int mainStart, int mainSpec) {
        int n = mRecyclerView.mHolders.size();
        for (int i = 0; i < n; i++) {
            RecyclerView.ViewHolder vh = mRecyclerView.mHolders.get(mReverseLayout ? n - 1 - i : i);
            mainStart += layoutItem(vh, vertical, crossStart, crossSpec, mainStart, mainSpec);
        }
    }
}
