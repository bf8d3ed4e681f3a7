/*
 * A tab strip from the PagerSlidingTabStrip library that remembers its ViewPager. Each time the
 * tabs are rebuilt it gives every tab a PagerTabClickListener that carries the tab's index.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;

public class ClickablePagerSlidingTabStrip extends PagerSlidingTabStrip {

    ViewPager pager;
    View.OnClickListener tabClickListener;

    public ClickablePagerSlidingTabStrip(Context context) {
        super(context);
    }

    public ClickablePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // The pager is stored before the super call, so the field is already set when the strip
        // builds its tabs.
        this.pager = pager;
        super.setViewPager(pager);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The library keeps its tab views in its first child container. The listeners are attached
        // after super so that they go onto the tabs super has just built.
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(new PagerTabClickListener(this, i));
        }
    }

    public void setTextTabColor(int color) {
        setTextColor(color);
    }
}
