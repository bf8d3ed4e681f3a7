/*
 * Media card holder that supplies the quiz media layout for the base constructor to inflate.
 */
package syvivel.labs.crave.adapters.media;

import android.view.View;

import com.khittv.khittv.R;

public class QuizMediaViewHolder extends MediaViewHolder
{
	public QuizMediaViewHolder(View itemView)
	{
		super(itemView);
	}


	@Override
	protected int getMediaLayoutId()
	{
		return R.layout.card_quiz_media;
	}
}
