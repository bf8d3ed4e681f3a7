/*
 * Adds horizontal gaps between the items of a RecyclerView. The first item gets space on its
 * right, the last item on its left, middle items on both sides, and a lone item none.
 */
package syvivel.labs.crave.adapters;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This is checked first because a single item sits at position 0, which would otherwise
        // match the last-item branch and get left spacing.
        if (parent.getAdapter().getItemCount() == 1) {
            outRect.right = 0;
            outRect.left = 0;
        } else if (position == parent.getAdapter().getItemCount() - 1)
            outRect.left = spacing;
        else if (position == 0)
            outRect.right = spacing;
        else {
            // Neighbours each contribute spacing, so with spacing 8 the gap between two middle
            // items is 16.
            outRect.right = spacing;
            outRect.left = spacing;
        }

    }
}
