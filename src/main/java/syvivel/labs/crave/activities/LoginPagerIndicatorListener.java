/*
 * Keeps the onboarding page indicator in step with the login screen's pager. Each page selection
 * highlights the matching indicator page. Scroll progress and scroll state changes are ignored, so
 * the highlight moves only once a page is selected, not while the user drags.
 */
package syvivel.labs.crave.activities;

import android.support.v4.view.ViewPager;

import syvivel.labs.crave.customviews.PagerIndicatorView;

class LoginPagerIndicatorListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;
    final PagerIndicatorView pagerIndicator;

    LoginPagerIndicatorListener(
            final LoginActivity activity,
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
        // The pager position is passed unchanged, so the indicator's page numbering must match the
        // pager's, starting from zero.
        this.pagerIndicator.highlightPage(position);
    }

    @Override
    public void onPageScrollStateChanged(
            final int state) {

    }
}
