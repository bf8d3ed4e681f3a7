/*
 * Click handler bound to one tab and its index. Tapping the tab the view pager already shows
 * reports a reselect with that tab and index; tapping any other tab moves the pager to that index.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class StreamsTabClickListener implements View.OnClickListener {

    final CraveStreamsTabs tabs;
    final int index;
    final TabItemView tab;

    StreamsTabClickListener(CraveStreamsTabs craveStreamsTabs, int i, TabItemView tabItemView) {
        this.tabs = craveStreamsTabs;
        this.index = i;
        this.tab = tabItemView;
    }

    @Override
    public void onClick(View v) {
        if (tabs.viewPager.getCurrentItem() == index) {
            if (tabs.tabReselectedListener != null) {
                tabs.tabReselectedListener.onTabClicked(tab, index);
            }
        } else {
            tabs.viewPager.setCurrentItem(index);
        }
    }
}
