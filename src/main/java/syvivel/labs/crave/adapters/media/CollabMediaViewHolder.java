/*
 * Media card holder that gives the base constructor the collab layout to inflate as the card's
 * media part.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class CollabMediaViewHolder extends MediaViewHolder
{
	public CollabMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_collab_media;
	}
}
