/*
 * Shows an account avatar with a small network badge, loading the avatar from a URL through
 * Picasso with rounded corners, and dimming both when the item is not selected. initViews inflates
 * the child layout and sets up the loader except in the layout editor, where every view field
 * stays null. setType picks the badge's normal and disabled icons from a type string, and
 * setSelected then switches alpha and badge between them, so setType needs to run first for the
 * badge to follow the selection.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

public class SocialAccountImageView extends RelativeLayout {

    private com.squareup.picasso.Transformation displayOptions;
    private ImageView accountImageView;
    private ImageView badgeImageView;
    private View rootView;
    private com.squareup.picasso.Picasso imageLoader;
    private boolean selected;
    /**
     * Set by setType and never cleared, so a later "local" or unknown type keeps the previous
     * icons.
     */
    private Drawable networkIcon;
    private Drawable disabledNetworkIcon;

    public SocialAccountImageView(Context context) {
        super(context);
        initViews();
    }

    public SocialAccountImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialAccountImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (!isInEditMode()) {
            // Rounded, non-oval corners whose radius is the header thumbnail size, with a light
            // gray border.
            displayOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                    .borderColor(getContext().getResources().getColor(R.color.light_gray))
                    .borderWidth(getContext().getResources().getDimension(R.dimen.user_profile_image_stroke_width))
                    .cornerRadius(getContext().getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                    .oval(false)
                    .build();

            imageLoader = com.squareup.picasso.Picasso.with(getContext());

            rootView = LayoutInflater.from(getContext()).inflate(R.layout.social_account_image_view, null);
            accountImageView = (ImageView) rootView.findViewById(R.id.accountImage);
            badgeImageView = (ImageView) rootView.findViewById(R.id.badgeImage);

            addView(rootView);
        }
    }

    public void setAccountImageUrl(String imageUrl) {
        // A null or empty URL, or the editor case with no views, leaves the current image
        // untouched.
        if (!TextUtils.isEmpty(imageUrl) && accountImageView != null) {
            // fit() waits until the view is measured and resizes to its bounds before centerCrop;
            // the male placeholder shows while loading and on failure.
            imageLoader.load(imageUrl)
                .centerCrop().fit().noFade()
                .transform(displayOptions)
                    .error(R.drawable.general_male_placeholder)
                    .placeholder(R.drawable.general_male_placeholder)
                .into(accountImageView);
        }
    }

    public void setAccountImageResource(int resId) {
        // Zero is treated as no resource and ignored.
        if (resId != 0) {
            accountImageView.setImageResource(resId);
        }
    }

    public void setType(String type) {
        // A null type throws NullPointerException here; unrecognised strings hide the badge just
        // like "local".
        if (type.equals("fbpage")) {
            badgeImageView.setVisibility(VISIBLE);
            networkIcon = getContext().getResources().getDrawable(R.drawable.distributer_facebook_page_network_icon);
            disabledNetworkIcon = getContext().getResources().getDrawable(R.drawable.distributer_facebook_page_network_disabled_icon);
        } else if (type.equals("fbprofile")) {
            badgeImageView.setVisibility(VISIBLE);
            networkIcon = getContext().getResources().getDrawable(R.drawable.distributer_facebook_profile_network_icon);
            disabledNetworkIcon = getContext().getResources().getDrawable(R.drawable.distributer_facebook_profile_network_disabled_icon);
        } else if (type.equals("twprofile")) {
            badgeImageView.setVisibility(VISIBLE);
            networkIcon = getContext().getResources().getDrawable(R.drawable.distributer_twitter_network_icon);
            disabledNetworkIcon = getContext().getResources().getDrawable(R.drawable.distributer_twitter_network_disabled_icon);
        } else if (type.equals("ytchannel")) {
            badgeImageView.setVisibility(VISIBLE);
            networkIcon = getContext().getResources().getDrawable(R.drawable.distributer_youtube_specific_icon);
            disabledNetworkIcon = getContext().getResources().getDrawable(R.drawable.distributer_youtube_specific_disabled_icon);
        } else if (type.equals("local")) {
            badgeImageView.setVisibility(GONE);
        } else {
            badgeImageView.setVisibility(GONE);
        }

        // Shows the normal icon even if setSelected(false) ran earlier, until setSelected is
        // called again.
        if (networkIcon != null) {
            badgeImageView.setImageDrawable(networkIcon);
        }
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Selection lives in this class's own field; super is not called, so View's selected flag and
     * drawable state are left unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;

        // Unselected items draw the avatar at 40% opacity.
        if (this.selected) {
            accountImageView.setAlpha(1.0f);
        } else {
            accountImageView.setAlpha(0.4f);
        }


        // The badge switches only once setType has assigned both icons for a networked type.
        if (networkIcon != null && disabledNetworkIcon != null) {
            if (this.selected) {
                badgeImageView.setImageDrawable(networkIcon);
            } else {
                badgeImageView.setImageDrawable(disabledNetworkIcon);
            }
        }
    }
}
