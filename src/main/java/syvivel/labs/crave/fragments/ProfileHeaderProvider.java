/*
 * Supplies HeaderGifAdapter's header row by wrapping the fragment's headerView, so the profile
 * header scrolls together with the list items.
 */
package syvivel.labs.crave.fragments;

import android.support.v7.widget.RecyclerView;

import syvivel.labs.crave.adapters.HeaderGifAdapter;

class ProfileHeaderProvider implements HeaderGifAdapter.HeaderViewHolderFactory {
    final UserProfileFragment fragment;

    ProfileHeaderProvider(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder() {
        // The field is read on each call, so headerView must exist before the adapter asks for a
        // header.
        return new HeaderGifAdapter.PlaceholderViewHolder(fragment.headerView);
    }
}
