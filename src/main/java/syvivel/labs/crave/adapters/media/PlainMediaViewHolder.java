/*
 * Card holder with no media part; its 0 layout id leaves mediaView and likeAnimation null.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

public class PlainMediaViewHolder extends MediaViewHolder
{
	public PlainMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return 0;
	}
}
