package syvivel.labs.crave.customviews;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
    final ClickablePagerSlidingTabStrip tabStrip;

    PagerTabClickListener(ClickablePagerSlidingTabStrip tabStrip) {
        super();
        this.tabStrip = tabStrip;
    }

    public void onClick(View v) {
        try {
            ((ViewPager)tabStrip.pagers.get(tabStrip)).setCurrentItem(tabStrip.position);
            if(tabStrip.tabClickListener != null)
            	tabStrip.tabClickListener.onClick(v);
        }
        catch (Exception e){
            syvivel.labs.crave.gif.Logger2.log(e);
        }
    }
}
