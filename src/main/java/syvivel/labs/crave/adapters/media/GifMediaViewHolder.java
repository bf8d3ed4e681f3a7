/*
 * Media card holder that has the base constructor inflate the GIF media layout into its container.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class GifMediaViewHolder extends MediaViewHolder
{
	public GifMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_gif_media;
	}
}
