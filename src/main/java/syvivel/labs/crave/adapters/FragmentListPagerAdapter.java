/*
 * Pages through a caller-supplied list of MediaFragment instances. getItem and getFragment both
 * index that list directly, and the page count is its size. Because the list is held by reference,
 * changes the caller makes to it affect the count.
 */
package syvivel.labs.crave.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;

import syvivel.labs.crave.fragments.content.MediaFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private List<MediaFragment> fragments = new ArrayList<MediaFragment>();
    private Context context;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }


    public FragmentListPagerAdapter(Context context, FragmentManager fm, List<MediaFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    public MediaFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
