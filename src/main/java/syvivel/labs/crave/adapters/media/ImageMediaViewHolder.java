/*
 * Media card holder whose media part, inflated by the base constructor, comes from the image
 * layout.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class ImageMediaViewHolder extends MediaViewHolder
{	
	public ImageMediaViewHolder(View itemView)
	{
		super(itemView);		
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_image_media;
	}
}
