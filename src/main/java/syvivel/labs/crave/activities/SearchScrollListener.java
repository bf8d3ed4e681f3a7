/*
 * Records the results grid's position on each scroll and asks the search activity for more results
 * once the last item is on screen.
 */
package syvivel.labs.crave.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final MediaSearchActivity searchActivity;

    SearchScrollListener(MediaSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        ((MediaSearchActivity) searchActivity).visibleCount = layoutManager.getChildCount();
        searchActivity.totalItemCount = layoutManager.getItemCount();
        // Passing null lets the layout manager allocate one entry per span; entry 0 is the first
        // span's first visible position.
        int[] positions = layoutManager.findFirstVisibleItemPositions((int[]) null);
        if (null != positions && (positions.length > 0)) {
            ((MediaSearchActivity) searchActivity).firstVisiblePosition = positions[0];
        }
        // near the end of the list: ask for the next page
        if ((((MediaSearchActivity) searchActivity).visibleCount + ((MediaSearchActivity) searchActivity).firstVisiblePosition) >= searchActivity.totalItemCount) {
            // With 6 visible, the first at 14 and 20 items in total, 6 + 14 = 20 meets the test;
            // the check repeats on every scroll event, so loadMore can be called several times for
            // one page.
            searchActivity.loadMore();
        }
    }
}
