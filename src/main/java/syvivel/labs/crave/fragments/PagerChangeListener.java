/*
 * Keeps the pager fragment's tab strip in step with the view pager. Selecting a page marks only
 * that tab selected, turns the other tabs off and closes the filter overlay. Page visibility is
 * pushed to the child fragments only once scrolling has settled.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final StreamPagerFragment fragment;

    PagerChangeListener(StreamPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < fragment.tabs.getTabs().size(); i++) {
            if (i == position) {
                fragment.tabs.getTabs().get(i).setSelected(true);
            } else {
                fragment.tabs.getTabs().get(i).setSelected(false);
                // Only unselected tabs have their on state cleared; the newly selected tab keeps
                // the on state it had.
                fragment.tabs.getTabs().get(i).setOn(false);
            }
        }
        fragment.hideFilters();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Pages are told which one is current only when scrolling goes idle, not at each
            // selection mid-swipe.
            case ViewPager.SCROLL_STATE_IDLE:
                fragment.updatePageSelection();
                break;
        }
    }
}
