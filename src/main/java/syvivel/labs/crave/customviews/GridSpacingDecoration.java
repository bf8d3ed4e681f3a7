/*
 * Item decoration for a staggered grid that splits the spacing so neighbouring columns share one
 * gap and edge items get the full amount.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a StaggeredGridLayoutManager. Span 1 gets half on its left and full on
        // its right, other spans the mirror; with spacing 16 the two inner halves give 8 + 8 = 16
        // and the outer edges 16.
        int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if (position == 1) {
            outRect.left = this.spacing / 2;
            outRect.right = this.spacing;
        } else {
            outRect.left = this.spacing;
            outRect.right = this.spacing / 2;
        }
        outRect.bottom = this.spacing;
        // Only adapter positions 0 and 1 get top spacing; other items sit below the bottom spacing
        // of the item above.
        if (parent.getChildAdapterPosition(view) <= 1) {
            outRect.top = this.spacing;
        }
    }
}
