/*
 * Media card holder that supplies the text media layout for the base constructor to inflate.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class TextMediaViewHolder extends MediaViewHolder
{
	public TextMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_text_media;
	}
}
