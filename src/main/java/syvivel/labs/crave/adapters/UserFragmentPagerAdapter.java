/*
 * Pager adapter over a list of stream fragments, where each page's title, on/off icons and stream
 * id are read from the fragment at that position. The pager reads the caller's list directly, so
 * the page count follows that list's size.
 */
package syvivel.labs.crave.adapters;

import android.support.v4.app.Fragment;

import java.util.List;

import syvivel.labs.crave.fragments.StreamFragment;

public class UserFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    /**
     * Positions index this list directly; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    List<StreamFragment> fragments;

    public UserFragmentPagerAdapter(android.support.v4.app.FragmentManager fm, List<StreamFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    public int getStreamIconOn(int position){
        return fragments.get(position).getStreamIconOn();
    }

    public int getStreamIconOff(int position){
        return fragments.get(position).getStreamIconOff();
    }

    public int getStreamId(int position){
        return fragments.get(position).getStreamId();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the existing instance rather than creating one, so FragmentStatePagerAdapter
        // gets the same fragment object each time it rebuilds this page.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
