/*
 * Media card holder that supplies the live media layout for the base constructor to inflate.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class LiveMediaViewHolder extends MediaViewHolder
{
	public LiveMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_live_media;
	}
}
