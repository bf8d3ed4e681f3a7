/*
 * Holds the views of one ad card in a RecyclerView list. The constructor looks up each view once
 * by id, so binding code can reach them through public fields. It also builds a TapDetector from
 * the item's context.
 */
package syvivel.labs.crave.adapters.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.AdMenuView;
import syvivel.labs.crave.customviews.UserImage;
import syvivel.labs.crave.gif.TapDetector;

public class AdViewHolder extends RecyclerView.ViewHolder
{
	public AdViewHolder(View itemView)
	{
		super(itemView);
		// Each lookup returns null if the inflated layout lacks that id, and each cast throws if
		// the view found there has a different type.
		title = (TextView)itemView.findViewById(R.id.adTitle);
		body = (TextView)itemView.findViewById(R.id.adText);
		media = (MediaView)itemView.findViewById(R.id.adMedia);
		menu = (AdMenuView)itemView.findViewById(R.id.adMenu);
		thumbnail = (UserImage)itemView.findViewById(R.id.imgThumbnail);
		callToAction = (Button)itemView.findViewById(R.id.adButton);
		networkIcon = (FrameLayout)itemView.findViewById(R.id.adNetworkIcon);
		mainLayout = (RelativeLayout)itemView.findViewById(R.id.adMainLayout);
		adRenderer = new TapDetector(itemView.getContext());
	}


	public TextView title;
	public TextView body;
	public MediaView media;
	public AdMenuView menu;
	public UserImage thumbnail;
	public Button callToAction;
	public FrameLayout networkIcon;
	public RelativeLayout mainLayout;
	public TapDetector adRenderer;
}
