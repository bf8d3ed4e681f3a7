/*
 * Shows a link preview: an image, a title, a description, and a URL that callers store and read
 * back through setUrl and getUrl. The text setters skip missing views, because findViewById
 * returns null for ids absent from the layout. setImageUrl loads the preview image with Picasso,
 * cropped to fit the view, and reports to a listener built with this view. The link placeholder is
 * used both while loading and when the load fails.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

/**
 * Displays a Link in the Cards View
 */
public class CardsLinkMedia extends CardMediaView {
    private ImageView imageView;
    private TextView titleView;
    private TextView descriptionView;

    /**
     * Only stored for callers; this class's own code reads it nowhere except getUrl.
     */
    private String url;

    /**
     * Package-visible so the load listener class in this package can reach it.
     */
    RelativeLayout errorLayout;

    public CardsLinkMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CardsLinkMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsLinkMedia(Context context) {
        super(context);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_link_cards, null);
    }

    @Override
    protected void bindViews() {
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        imageView = (ImageView)getLayout().findViewById(R.id.imgPhoto);
        titleView = (TextView)getLayout().findViewById(R.id.txtTitle);
        descriptionView = (TextView)getLayout().findViewById(R.id.txtDesc);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        // A null or empty URL starts no load, so the view keeps whatever image it showed before.
        if (!TextUtils.isEmpty(imageUrl)) {

            Picasso
                    .with(getContext())
                    .load(imageUrl)
                    .centerCrop()
                    .fit()
                    .config(Bitmap.Config.ARGB_8888)
                    .placeholder(R.drawable.link_without_pic_placeholder)
                    .error(R.drawable.link_without_pic_placeholder)
                    .noFade()
                    .into(imageView, new LinkMediaPlaybackListener(this));

        }

    }

    public TextView getDescriptionTextView() {
        return descriptionView;
    }

    public String getUrl() {
        return url;
    }
}
