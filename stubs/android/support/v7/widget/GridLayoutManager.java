// Stand-in for the Android support library's GridLayoutManager: lays a RecyclerView's items out in rows of spans.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup;

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = Math.max(1, spanCount);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) { mSpanSizeLookup = spanSizeLookup; }

    @Override
    void layoutChildren(boolean vertical, int crossStart, int crossSpec, int mainStart, int mainSpec) {
        int crossSize = View.MeasureSpec.getSize(crossSpec), column = 0, line = 0;
        for (RecyclerView.ViewHolder vh : mRecyclerView.mHolders) {
            int span = Math.min(mSpanCount, mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(vh.mPosition));
            if (column + span > mSpanCount) {
                mainStart += line;
                line = column = 0;
            }
            int from = crossSize * column / mSpanCount, to = crossSize * (column + span) / mSpanCount;
            line = Math.max(line, layoutItem(vh, vertical, crossStart + from,
                    View.MeasureSpec.makeMeasureSpec(to - from, View.MeasureSpec.EXACTLY), mainStart, mainSpec));
            column += span;
        }
    }
}
