/*
 * A row of equal-width TabItemView tabs built from a ViewPager's adapter. setViewPager stores the
 * pager and rebuilds every tab: each tab gets its title, marks itself selected if it is the
 * current page, and gets a StreamsTabClickListener holding its index and view. With a
 * UserFragmentPagerAdapter, each tab also gets on and off icons and a tab id. A text color set
 * earlier is remembered and applied to tabs built later. setOnPageChangeListener uses the stored
 * pager, so setViewPager must come first.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.adapters.UserFragmentPagerAdapter;

public class CraveStreamsTabs extends LinearLayout {

    public interface OnTabClickedListener {
        boolean onTabClicked(TabItemView tab, int position);
    }

    ViewPager viewPager;
    OnTabClickedListener tabReselectedListener;
    private final List<TabItemView> tabs = new ArrayList<>();
    private int textColor;
    private boolean hasTextColor;

    public CraveStreamsTabs(Context context) {
        super(context);
    }

    public CraveStreamsTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CraveStreamsTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        buildTabs();
    }

    private void buildTabs() {
        // Removing the old views and entries first keeps a second setViewPager from duplicating
        // tabs.
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TabItemView tab = new TabItemView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty string.
            tab.setTitle(title == null ? "" : title.toString());
            if (adapter instanceof UserFragmentPagerAdapter) {
                UserFragmentPagerAdapter streams = (UserFragmentPagerAdapter) adapter;
                // A resource id of 0 means no icon, so the tab keeps its default image.
                if (streams.getStreamIconOn(i) != 0) {
                    tab.setOnImageResource(streams.getStreamIconOn(i));
                }
                if (streams.getStreamIconOff(i) != 0) {
                    tab.setOffImageResource(streams.getStreamIconOff(i));
                }
                tab.setTabId(streams.getStreamId(i));
            }
            if (hasTextColor) {
                tab.setTextColor(textColor);
            }
            tab.setSelected(i == viewPager.getCurrentItem());
            tab.setOnClickListener(new StreamsTabClickListener(this, i, tab));
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This adds to the pager's listeners rather than replacing one, so each call registers
        // another listener.
        viewPager.addOnPageChangeListener(listener);
    }

    public void setOnTabClickedListener(OnTabClickedListener listener) {
        this.tabReselectedListener = listener;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // A separate flag is needed because any int, 0 included, is a valid color.
        this.hasTextColor = true;
        for (TabItemView tab : tabs) {
            tab.setTextColor(color);
        }
    }

    public List<TabItemView> getTabs() {
        return tabs;
    }
}
