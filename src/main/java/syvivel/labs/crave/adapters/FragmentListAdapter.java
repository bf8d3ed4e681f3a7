/*
 * Feeds a FragmentPagerAdapter from a list of IapDetailsFragment pages. The page count is the list
 * size, and each position returns the fragment at that index.
 */
package syvivel.labs.crave.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import syvivel.labs.crave.fragments.IapDetailsFragment;

public class FragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter 
{

    private List<IapDetailsFragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<IapDetailsFragment> fragments) 
    {
        super(fm);
        // The list is stored as given, not copied, so the caller's later changes affect getCount
        // and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() 
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) 
    {
        return fragments.get(position);
    }
}
