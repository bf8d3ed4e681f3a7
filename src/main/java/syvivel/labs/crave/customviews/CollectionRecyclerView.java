/*
 * A RecyclerView that reports page changes. When a scroll comes to rest, it takes the first fully
 * visible item of a LinearLayoutManager as the page. The listener is told only when that page
 * differs from currentPos, which is then updated. setCurrentPos seeds or corrects that value, for
 * example after a programmatic scroll, so that landing on the same page raises no callback.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CollectionRecyclerView extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int page);
    }

    private String mainEntityId;
    private int currentPos;
    private OnPageChangedListener pageChangedListener;

    public CollectionRecyclerView(Context context) {
        super(context);
        init();
    }

    public CollectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollectionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checking only at idle keeps positions passed mid-fling from being reported.
                // Other layout managers never produce a callback.
                if (newState == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager) {
                    int page = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION comes back when no item is fully visible, for example when an
                    // item is wider than the view, and that case is ignored.
                    if (page != NO_POSITION && page != currentPos) {
                        currentPos = page;
                        if (pageChangedListener != null) {
                            pageChangedListener.onPageChanged(page);
                        }
                    }
                }
            }
        });
    }

    public void setMainEntityId(String mainEntityId) {
        this.mainEntityId = mainEntityId;
    }

    /**
     * Setting this to the page already shown keeps the next idle scroll on that page from firing
     * the listener.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setOnPositionChangedListener(OnPageChangedListener listener) {
        this.pageChangedListener = listener;
    }
}
