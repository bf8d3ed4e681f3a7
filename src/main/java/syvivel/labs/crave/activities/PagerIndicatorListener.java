/*
 * Keeps the purchase screen's page indicator in step with its pager. Each page selection
 * highlights the matching indicator page. Scroll progress and scroll state changes have empty
 * handlers, so the highlight changes only once a page is selected.
 */
package syvivel.labs.crave.activities;

import android.support.v4.view.ViewPager;

import syvivel.labs.crave.customviews.PagerIndicatorView;

class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    final IAPActivity activity;
    final PagerIndicatorView pagerIndicator;

    PagerIndicatorListener(
            final IAPActivity activity,
            final syvivel.labs.crave.customviews.PagerIndicatorView pagerIndicator) {
        this.activity = activity;
        this.pagerIndicator = pagerIndicator;
    }

    @Override
    public void onPageScrolled(
            final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(
            final int position) {
        // The position goes over unchanged, so the indicator must number its pages the same way as
        // the pager, starting from zero.
        this.pagerIndicator.highlightPage(position);
    }

    @Override
    public void onPageScrollStateChanged(
            final int state) {
    }
}
