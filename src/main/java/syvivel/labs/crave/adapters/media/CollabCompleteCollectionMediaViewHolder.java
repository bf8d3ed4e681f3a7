/*
 * Card holder that swaps in the collab-complete collection layout as its media part and inherits
 * every other view lookup.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class CollabCompleteCollectionMediaViewHolder extends CollabCompleteMediaViewHolder
{
	public CollabCompleteCollectionMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_collab_complete_collection_media;
	}
}
