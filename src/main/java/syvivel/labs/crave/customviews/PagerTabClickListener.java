/*
 * Click handler for one tab of the strip: it moves the pager to the tab's fixed position, then
 * forwards the click to the strip's extra listener if one is set. Any exception from either step
 * is logged rather than thrown.
 */
package syvivel.labs.crave.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
    final ClickablePagerSlidingTabStrip tabStrip;
    final int position;

    PagerTabClickListener(ClickablePagerSlidingTabStrip tabStrip, int position) {
        super();
        this.tabStrip = tabStrip;
        this.position = position;
    }

    public void onClick(View v) {
        try {
            tabStrip.pager.setCurrentItem(position);
            if(tabStrip.tabClickListener != null)
            	tabStrip.tabClickListener.onClick(v);
        }
        catch (Exception e){
            syvivel.labs.crave.gif.Logger2.log(e);
        }
    }
}
