/*
 * Toggles the fan filter overlay when the fan tab is tapped and keeps that tab's on state matching
 * whether the overlay is shown.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.CraveStreamsTabs;
import syvivel.labs.crave.customviews.TabItemView;

class TabClickListener implements CraveStreamsTabs.OnTabClickedListener {
    final StreamPagerFragment fragment;

    TabClickListener(StreamPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public boolean onTabClicked(TabItemView tab, int position) {
        // Returns true for every tab; tabs other than the fan tab get no other handling here.
        boolean result = true;
        // fan feed tab toggles the filter overlay
        if (tab.getTabId() == 86) {
            if (fragment.isFilterVisible()) {
                fragment.hideFilters();
                tab.setOn(false);
            } else {
                fragment.showFilters();
                tab.setOn(true);
            }
        }
        return result;
    }
}
