/*
 * Media card holder that supplies the poll media layout for the base constructor to inflate.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class PollMediaViewHolder extends MediaViewHolder
{
	public PollMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_poll_media;
	}
}
