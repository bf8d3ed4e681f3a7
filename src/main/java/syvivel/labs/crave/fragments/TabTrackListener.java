/*
 * Records each selected pager index in the search fragment's currentPage, so the clear button and
 * focus handling return to the page the user was on.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.view.ViewPager;

class TabTrackListener implements ViewPager.OnPageChangeListener {

    SearchPagerFragment owner;

    TabTrackListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //do nothing
    }

    @Override
    public void onPageSelected(int i) {
        owner.currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //do nothing
    }
}
