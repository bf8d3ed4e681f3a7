/*
 * Media card holder that supplies the link media layout for the base constructor to inflate.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class LinkMediaViewHolder extends MediaViewHolder
{
	public LinkMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_link_media;
	}
}
