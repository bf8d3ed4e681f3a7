/*
 * Header factory for the discovery list: each call inflates the discovery header layout, stores it
 * in the fragment's headerView so the fragment can reach it, and wraps it in a placeholder holder.
 */
package syvivel.labs.crave.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.khittv.khittv.R;

import syvivel.labs.crave.adapters.HeaderGifAdapter;

class DiscoveryHeaderFactory implements HeaderGifAdapter.HeaderViewHolderFactory {
	final ContentDiscoveryFragment fragment;

	DiscoveryHeaderFactory(ContentDiscoveryFragment fragment) { this.fragment = fragment; }

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder() {

        fragment.headerView = LayoutInflater.from(fragment.context).inflate(R.layout.discovery_content_header, null);

        return new HeaderGifAdapter.PlaceholderViewHolder(fragment.headerView);
	}

}
