/*
 * Media card holder that supplies the video media layout for the base constructor to inflate.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class VideoMediaViewHolder extends MediaViewHolder
{
	public VideoMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_video_media;
	}
}
