/*
 * Shared holder for a post card in a RecyclerView. The constructor finds the header, text, footer
 * and control views by id, then asks the subclass for a media layout. Unless that id is 0, it
 * inflates the layout as a CardMediaView and appends it to the media container. Each subclass only
 * picks that layout, so all card types share one set of public fields for binding code to fill in.
 */
package syvivel.labs.crave.adapters.media;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.AnimationImageView;
import syvivel.labs.crave.customviews.CardFooterView;
import syvivel.labs.crave.customviews.CardPostMenuView;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.UserImage;
import syvivel.labs.crave.customviews.mediaviews.CardMediaView;

public abstract class MediaViewHolder extends RecyclerView.ViewHolder
{
	public MediaViewHolder(View itemView)
	{
		super(itemView);
		header = itemView.findViewById(R.id.headerLayout);
		mediaContainer = (LinearLayout)itemView.findViewById(R.id.mediaContainer);
		followButton = (FollowButton)itemView.findViewById(R.id.followBtn);
		thumbnail = (UserImage)itemView.findViewById(R.id.imgThumbnail);
		name = (LinkableTextView)itemView.findViewById(R.id.txtName);
		postTime = (TextView)itemView.findViewById(R.id.txtPostTime);
		platform = (ImageView)itemView.findViewById(R.id.imgPlatform);
		addComment = (ImageView)itemView.findViewById(R.id.btnAddComment);
		viewersCount = (TextView)itemView.findViewById(R.id.viewersCount);
		viewersCountLayout = (RelativeLayout)itemView.findViewById(R.id.viewersCountLayout);
		menuButton = (CardPostMenuView)itemView.findViewById(R.id.imgMenuDots);
		text = (TextView)itemView.findViewById(R.id.txtText);
		footer = (CardFooterView)itemView.findViewById(R.id.cardFooterView);

		// A layout id of 0 means the card has no media part
		if (getMediaLayoutId() != 0)
		{
			// Inflating with a null parent leaves the layout root's layout_ attributes unapplied,
			// and addView below gives it the container's default LinearLayout params.
			mediaView = (CardMediaView)LayoutInflater.from(itemView.getContext()).inflate(getMediaLayoutId(), null);
			likeAnimation = (AnimationImageView)mediaView.findViewById(R.id.likeAnimation);
			mediaContainer.addView(mediaView);
		}


	}


	/**
	 * Called from the base constructor before any subclass field is set, so overrides must not
	 * depend on their own instance state. Returning 0 leaves mediaView and likeAnimation null, so
	 * callers must check them.
	 */
	protected abstract int getMediaLayoutId();


	public View header;
	public LinearLayout mediaContainer;
	public FollowButton followButton;
	public UserImage thumbnail;
	public LinkableTextView name;
	public TextView postTime;
	public ImageView platform;
	public ImageView addComment;
	public TextView viewersCount;
	public RelativeLayout viewersCountLayout;
	public CardPostMenuView menuButton;
	public TextView text;
	public CardFooterView footer;
	public CardMediaView mediaView;
	public AnimationImageView likeAnimation;
}
