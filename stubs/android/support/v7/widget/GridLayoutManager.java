// Stand-in for the Android support library's GridLayoutManager: lays a RecyclerView's items out in rows of spans.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    void layoutChildren(boolean vertical, int crossStart, int crossSpec, int mainStart, int mainSpec) {
        int crossSize = View.MeasureSpec.getSize(crossSpec), column = 0, line = 0;
        // Every item fills exactly one span here; the support library lets a SpanSizeLookup give
        // an item several spans.
        for (RecyclerView.ViewHolder vh : mRecyclerView.mHolders) {
            if (column == mSpanCount) {
                mainStart += line;
                line = column = 0;
            }
            int from = crossSize * column / mSpanCount, to = crossSize * (column + 1) / mSpanCount;
            line = Math.max(line, layoutItem(vh, vertical, crossStart + from,
                    View.MeasureSpec.makeMeasureSpec(to - from, View.MeasureSpec.EXACTLY), mainStart, mainSpec));
            column++;
        }
    }
}
