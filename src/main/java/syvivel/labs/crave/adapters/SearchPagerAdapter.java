/*
 * Switches a two-tab search pager between content and user search fragments and discovery
 * fragments. showContentTabs or showUserTabs replaces the whole fragment list and notifies the
 * pager. Because getItemPosition treats every page as changed, the pager then drops its old
 * fragments and asks getItem for the new ones. Until one of these is called, the pager has no
 * pages.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.fragments.ContentDiscoveryFragment;
import syvivel.labs.crave.fragments.ContentSearchFragment;
import syvivel.labs.crave.fragments.UserDiscoveryFragment;
import syvivel.labs.crave.fragments.UsersSearchFragment;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<BaseFragment> fragments;

    /**
     * The pager starts with zero pages.
     */
    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Titles exist only for positions 0 and 1; any other position gets an empty string.
        switch (position) {
            case 0:
                title = context.getString(R.string.search_title_content);
                break;
            case 1:
                title = context.getString(R.string.search_title_users);
                break;
        }

        return title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Each call builds new fragment instances, so a tab's earlier state is not carried over.
     */
    public void showContentTabs() {
        fragments.clear();
        fragments.add(ContentSearchFragment.newInstance());
        fragments.add(UsersSearchFragment.create());
        notifyDataSetChanged();
    }

    public void showUserTabs() {
        fragments.clear();
        fragments.add(ContentDiscoveryFragment.newInstance());
        fragments.add(UserDiscoveryFragment.newInstance());
        notifyDataSetChanged();
    }

    // -2: every item position is treated as changed
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    // saved pager state is not restored
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
