// Stand-in for the Android support library's StaggeredGridLayoutManager: puts each of a RecyclerView's items into the shortest of its spans, or across all spans when full-span.
package android.support.v7.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final int mSpanCount, mOrientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mSpanCount = Math.max(1, spanCount);
        mOrientation = orientation;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean mFullSpan;
        int mSpanIndex;

        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }

        public void setFullSpan(boolean fullSpan) { mFullSpan = fullSpan; }
        public final int getSpanIndex() { return mSpanIndex; }
    }

    @Override
    public boolean canScrollHorizontally() { return mOrientation == HORIZONTAL; }

    @Override
    public boolean canScrollVertically() { return mOrientation == VERTICAL; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return mOrientation == VERTICAL ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    boolean accepts(ViewGroup.LayoutParams lp) { return lp instanceof LayoutParams; }

    @Override
    RecyclerView.LayoutParams convert(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    // for each span, the adapter position of its first item on screen
    public int[] findFirstVisibleItemPositions(int[] into) {
        if (into == null) into = new int[mSpanCount];
        Arrays.fill(into, RecyclerView.NO_POSITION);
        // Every attached child counts, whether on screen or not, and an into array shorter than
        // the span count fails on indexing; the support library looks only at visible children and
        // throws IllegalArgumentException for a short array.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = mRecyclerView.getChildAt(i);
            into[((LayoutParams) child.getLayoutParams()).mSpanIndex] = mRecyclerView.getChildAdapterPosition(child);
        }
        return into;
    }

    @Override
    void layoutChildren(boolean vertical, int crossStart, int crossSpec, int mainStart, int mainSpec) {
        int crossSize = View.MeasureSpec.getSize(crossSpec);
        int[] ends = new int[mSpanCount];
        Arrays.fill(ends, mainStart);
        for (RecyclerView.ViewHolder vh : mRecyclerView.mHolders) {
            LayoutParams lp = (LayoutParams) vh.itemView.getLayoutParams();
            int span = 0;
            for (int i = 1; i < mSpanCount; i++) if (ends[i] < ends[span]) span = i;
            // Full-span items report span index 0 in this stub, whereas the support library gives
            // INVALID_SPAN_ID (-1) for them.
            lp.mSpanIndex = lp.mFullSpan ? 0 : span;
            if (lp.mFullSpan) {
                int start = mainStart;
                for (int end : ends) start = Math.max(start, end);
                Arrays.fill(ends, start + layoutItem(vh, vertical, crossStart, View.MeasureSpec.makeMeasureSpec(crossSize, View.MeasureSpec.EXACTLY), start, mainSpec));
            } else {
                int from = crossSize * span / mSpanCount, to = crossSize * (span + 1) / mSpanCount;
                ends[span] += layoutItem(vh, vertical, crossStart + from, View.MeasureSpec.makeMeasureSpec(to - from, View.MeasureSpec.EXACTLY), ends[span], mainSpec);
            }
        }
    }
}
