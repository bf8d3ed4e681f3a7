/*
 * Can be attached to a ViewPager in the user screen, but all three of its page callbacks are
 * empty, so it reacts to no scroll, state or selection event.
 */
package syvivel.labs.crave.activities;

import android.support.v4.view.ViewPager;

class UserPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserActivity activity;

    UserPageChangeListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int position) {}
}
