/*
 * Shows a finished video collab on a card. createLayout inflates the card layout, and bindViews
 * looks up the image, view count, title, indicator strip, error panel and badges; every setter
 * depends on those fields, which stay null until bindViews has run. setColabImage loads the
 * picture with Picasso and hands the result to a listener built with this view. The rank badge and
 * the "new" badge compete for display: setNew(true) hides the rank badge, so the order of setRank
 * and setNew calls decides what shows. The artist setters forward to the PostIndicatorLayout held
 * in the inherited indicators field.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import syvivel.labs.crave.customviews.PostIndicatorLayout;

/**
 * Displays the final product of a Video Collab on video cards.
 */
public class CardsColabCompleteMedia extends CardMediaView {
    ImageView imageView;
    private TextView viewCountView;
    private TextView titleView;

    private RelativeLayout errorLayout;
    private RelativeLayout rankBadgeLayout;
    private RelativeLayout newBadgeLayout;
    private TextView rankBadgeText;

    private int rank;

    public CardsColabCompleteMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsColabCompleteMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsColabCompleteMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_colab_complete_cards,  null);
    }

    @Override
    protected void bindViews() {
        imageView = (ImageView) getLayout().findViewById(R.id.image);
        viewCountView = (TextView)getLayout().findViewById(R.id.view_count);
        titleView= (TextView) getLayout().findViewById(R.id.videoTitle);
        // Assigns the inherited indicators field, so the base class and the overrides below share
        // the same strip.
        indicators = (PostIndicatorLayout) getLayout().findViewById(R.id.postIndicators);

        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        rankBadgeLayout = (RelativeLayout) getLayout().findViewById(R.id.rankBadgeLayout);
        newBadgeLayout = (RelativeLayout) getLayout().findViewById(R.id.newBadgeLayout);
        rankBadgeText = (TextView) getLayout().findViewById(R.id.rankBadeText);
    }

    public void setColabImage(String imageUrl) {

        // The scale type is set before loading so the placeholder drawable shows centered at its
        // own size rather than stretched to the view.
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        Picasso
                .with(getContext())
                .load(imageUrl)
                .placeholder(R.drawable.general_cards_camera_placeholder)
                .noFade()
                .into(imageView, new CardsColabCompleteListener(this));

    }

    public void setRank(int rank) {
        this.rank = rank;

        // Only positive ranks show a badge; rank 3 shows the text "3", while 0 or a negative rank
        // hides the badge with GONE.
        if (this.rank > 0) {
            rankBadgeLayout.setVisibility(View.VISIBLE);
            rankBadgeText.setText(String.valueOf(rank));
        } else {
            rankBadgeLayout.setVisibility(View.GONE);
        }

    }

    public void setNew(boolean isNew) {
        if (isNew) {
            newBadgeLayout.setVisibility(View.VISIBLE);
            // A new post shows the new badge and hides any rank badge. setNew(false) only hides
            // the new badge, so a rank badge reappears only after another setRank with a positive
            // value.
            rankBadgeLayout.setVisibility(View.GONE);
        }
        else {
            newBadgeLayout.setVisibility(View.GONE);
        }
    }

    public void setVideoTitle(String title) {
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    public void showVideoTitle() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setViewCount(int count) {
        if (count > 0) {
            viewCountView.setVisibility(View.VISIBLE);
            // The resource string is a format pattern that receives the count as its only
            // argument.
            String countText = getResources().getString(R.string.vidcollab_play_count);
            viewCountView.setText(String.format(countText, count));
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the card layout does not shift
            // when a count of 0 or less arrives.
            viewCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resetIndicators() {
        // findViewById returns null when the layout has no postIndicators view, so this guard
        // keeps the reset from throwing on such layouts.
        if (indicators != null) {
            indicators.clearIndicators();
        }
    }

    /**
     * Hides the error panel; the null check covers layouts without an errorLayout view.
     */
    public void init() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the error panel.
     */
    public void attachLayout() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setArtistCommented(boolean isCommented) {
        // Unlike resetIndicators, this uses indicators without a null check, so it needs a layout
        // that contains the postIndicators view.
        if (isCommented) {
            indicators.addCommentedIndicator();
        } else {
            indicators.removeCommentedIndicator();
        }
    }

    @Override
    public void setArtistLiked(boolean isLiked){
        if (isLiked) {
            indicators.addLikedIndicator();
        } else {
            indicators.removeLikedIndicator();
        }
    }

    @Override
    public void setArtistReposted(boolean isReposted) {
        if (isReposted) {
            indicators.addRepostedIndicator();
        } else {
            indicators.removeRepostedIndicator();
        }
    }

}
