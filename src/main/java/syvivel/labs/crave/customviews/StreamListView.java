/*
 * A ListView for a paged stream that asks a listener for more items as the user nears the end, and
 * shows a footer row with a spinner while fetching or an error layout on failure. The caller
 * brackets each load with setFetching(true) and setFetching(false), which guard against repeat
 * requests and switch the footer. When a toolbar is set, scrolling down slides it up out of view
 * and scrolling up slides it back.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class StreamListView extends ListView implements AbsListView.OnScrollListener {

    public interface FetchMoreListener {
        void onFetchMore();
    }

    private ProgressWheel footerProgress;
    private ErrorLayout footerErrorLayout;
    private View footerView;
    /**
     * While true, onScroll does not ask for more items.
     */
    private boolean fetching;

    private FetchMoreListener fetchMoreListener;
    private ListAdapter adapter;

    private boolean autoFetchEnabled = true;
    private Toolbar toolbar;
    /**
     * The first visible position from the previous onScroll call, used to tell scroll direction.
     */
    private int lastFirstVisibleItem;


    public StreamListView(Context context) {
        super(context);
        initFooter();
    }

    public StreamListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }
    public StreamListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter();
    }

    private void initFooter() {
        // The footer is inflated without a parent and attached only when setAdapter is called.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.loading_footer, null);

        footerErrorLayout = (ErrorLayout) footerView.findViewById(R.id.footerErrorLayout);
        footerProgress = (ProgressWheel) footerView.findViewById(R.id.footerProgressWheel);

        setOnScrollListener(this);
    }

    public void showLoadingFooter() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            footerProgress.setVisibility(VISIBLE);
            footerErrorLayout.setVisibility(GONE);
        }
    }

    public void showErrorFooter() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            footerProgress.setVisibility(GONE);
            footerErrorLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The footer row stays attached and visible while both of its children are hidden.
     */
    private void hideFooter() {
        if (footerView != null) {
            footerProgress.setVisibility(GONE);
            footerErrorLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // The footer is added before super.setAdapter, since older ListView versions only accept
        // footers added before an adapter is set.
        addFooterView(footerView);
        hideFooter();
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && autoFetchEnabled) {
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires when the last visible position comes within two of the total, a count that
        // includes the footer. For example, total 20, first 15 and visible 3 give 18 >= 18. It
        // fires on every scroll callback until the caller sets fetching to true.
        if (!fetching && totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= (totalItemCount - 2)) {
            if (fetchMoreListener != null) {
                fetchMoreListener.onFetchMore();
            }
        }

        if(toolbar != null) {
            // Direction is judged only by changes in the first visible index, so scrolling inside
            // one row does not move the toolbar.
            if (lastFirstVisibleItem < firstVisibleItem) {
                Log.i("SCROLLING DOWN", "TRUE");
                hideToolbar();
            }
            if(lastFirstVisibleItem > firstVisibleItem) {
                Log.i("SCROLLING UP","TRUE");
                showToolbar();
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
    }

    public void setFetchMoreItemsListener(FetchMoreListener listener) {
        this.fetchMoreListener = listener;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;

        if (fetching) {
            showLoadingFooter();
        } else {
            hideFooter();
        }
    }

    private void hideToolbar(){
        // The toolbar slides up by its full height over 250 ms.
        toolbar.animate().translationY(-toolbar.getHeight()).setDuration(250);
    }

    private void showToolbar()
    {
        toolbar.animate().translationY(0).setDuration(250);
    }
}
