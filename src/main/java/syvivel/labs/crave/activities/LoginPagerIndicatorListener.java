package syvivel.labs.crave.activities;

import android.support.v4.view.ViewPager;

import syvivel.labs.crave.customviews.PagerIndicatorView;

class LoginPagerIndicatorListener implements ViewPager.f {
    final LoginActivity activity;
    final PagerIndicatorView pagerIndicator;

    LoginPagerIndicatorListener(
            final LoginActivity activity,
            final syvivel.labs.crave.customviews.PagerIndicatorView pagerIndicator) {
        this.activity = activity;
        this.pagerIndicator = pagerIndicator;
    }

    @Override
    public void a(
            final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void a(
            final int position) {
        this.pagerIndicator.highlightPage(position);
    }

    @Override
    public void b(
            final int state) {

    }
}
