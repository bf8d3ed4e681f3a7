/*
 * Builds the search results header on demand: it inflates the count header layout, records it in
 * the fragment's resultsHeader, and fills its text by formatting the search_count_header string
 * with the presenter's total and query at the moment the adapter requests the holder.
 */
package syvivel.labs.crave.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.adapters.HeaderGifAdapter;

class SearchHeaderFactory implements HeaderGifAdapter.HeaderViewHolderFactory {
	final ContentSearchFragment fragment;

	SearchHeaderFactory(ContentSearchFragment fragment) { this.fragment = fragment; }

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder() {

        fragment.resultsHeader = LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_header_results_count, null);
        TextView headerText = (TextView) fragment.resultsHeader.findViewById(R.id.searchHeaderText);
        String msg = String.format(fragment.getString(R.string.search_count_header), fragment.searchController.getTotal(), fragment.searchController.getQuery());
        headerText.setText(msg);

        return new HeaderGifAdapter.PlaceholderViewHolder(fragment.resultsHeader);
	}

}
