/*
 * Holds a list row showing user suggestions, along with its container LinearLayout and the
 * ImageView found as removeButton. Each is looked up once by id in the constructor, so binding
 * code can reach them through public fields.
 */
package syvivel.labs.crave.adapters.suggestions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.UsersSuggestionsContainerView;

public class SuggestionsViewHolder extends RecyclerView.ViewHolder
{
	public SuggestionsViewHolder(View itemView)
	{
		super(itemView);
		suggestions = (UsersSuggestionsContainerView)itemView.findViewById(R.id.userSuggestions);
		container = (LinearLayout)itemView.findViewById(R.id.containerLayout);
		removeButton = (ImageView)itemView.findViewById(R.id.removeButton);
	}


	public UsersSuggestionsContainerView suggestions;
	public LinearLayout container;
	public ImageView removeButton;
}
