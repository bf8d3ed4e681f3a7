/*
 * Supplies three onboarding pages, built up front from title and description string resources and
 * numbered 1 to 3. The pager reads pages through getItem and getCount, and setNavigationEnabled
 * shows or hides the text on all of them together.
 */
package syvivel.labs.crave.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.fragments.onboarding.OnboardingPageFragment;

public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    Activity activity;

    public OnboardingPagerAdapter(Activity activity, FragmentManager fm) {
        super(fm);

        // Must be assigned before the pages are built, because getString reads resources through
        // this activity.
        this.activity = activity;

        fragments.add(OnboardingPageFragment.newInstance(getString(R.string.onboarding_page_1_title), getString(R.string.onboarding_page_1_description), 1));
        fragments.add(OnboardingPageFragment.newInstance(getString(R.string.onboarding_page_2_title), getString(R.string.onboarding_page_2_description), 2));
        fragments.add(OnboardingPageFragment.newInstance(getString(R.string.onboarding_page_3_title), getString(R.string.onboarding_page_3_description), 3));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setNavigationEnabled(boolean value) {
        for (int position = 0; position < fragments.size(); position++) {
            // The cast holds because the constructor adds only OnboardingPageFragment instances.
            OnboardingPageFragment curFrag = (OnboardingPageFragment) fragments.get(position);
            curFrag.setTextVisible(value);
        }
    }

    /**
     * Resolves a string resource through the stored activity; it fails if called before the
     * activity is set.
     */
    private String getString(int resId) {
        return activity.getResources().getString(resId);
    }
}
