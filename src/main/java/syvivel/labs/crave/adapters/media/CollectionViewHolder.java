/*
 * Holds one list row that embeds a CollectionRecyclerView. The constructor looks it up once by id,
 * so binding code can reach it through the public field.
 */
package syvivel.labs.crave.adapters.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.CollectionRecyclerView;

public class CollectionViewHolder extends RecyclerView.ViewHolder
{
	public CollectionViewHolder(View itemView)
	{
		super(itemView);
		collectionRecyclerView = (CollectionRecyclerView)itemView.findViewById(R.id.collectionRecyclerView);
	}


	public CollectionRecyclerView collectionRecyclerView;
}
