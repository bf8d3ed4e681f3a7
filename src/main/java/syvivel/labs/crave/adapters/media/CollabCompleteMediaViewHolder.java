/*
 * Media card holder that supplies the collab-complete layout for the base constructor to inflate
 * into the media container.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class CollabCompleteMediaViewHolder extends MediaViewHolder
{
	public CollabCompleteMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_collab_complete_media;
	}
}
