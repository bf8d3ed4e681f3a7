/*
 * An ImageView that shows a stream entity's default media thumbnail via Picasso and reports the
 * entity's id to a listener when tapped. setStreamEntity stores the entity and starts loading, and
 * onClick reads the stored entity.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.khittv.khittv.R;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.BaseContent;

public class StreamEntityThumbnail extends ImageView implements View.OnClickListener {
    private StreamEntity streamEntity;

    private String thumbnailUrl;
    private String streamId;

    private ThumbnailClickListener clickListener;

    public StreamEntityThumbnail(Context context) {
        super(context);
        setupClickListener();
    }

    public StreamEntityThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public StreamEntityThumbnail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupClickListener();
    }

    /**
     * A null entity returns right away and leaves whatever image and visibility the view already
     * had. An entity without media hides the view, and nothing here makes it VISIBLE again.
     */
    public void setStreamEntity(StreamEntity entity) {
        this.streamEntity = entity;

        if (this.streamEntity == null) {
            return;
        }

        if (this.streamEntity.getMedia() != null) {
            this.streamEntity = entity;

            BaseContent media = this.streamEntity.getMedia();
            streamId = media.getType();

            thumbnailUrl = extractUrl(media, streamId);

            // An empty or null thumbnail URL skips loading and leaves the current drawable in
            // place.
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                loadThumbnail(thumbnailUrl);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void setupClickListener() {
        setOnClickListener(this);
    }

    private void loadThumbnail(String imageUrl) {
        // fit() waits until the view is measured and resizes the image to its bounds, centerCrop
        // fills them, the camera placeholder shows while loading, and noFade turns off the
        // fade-in.
        com.squareup.picasso.Picasso
            .with(getContext())
                .load(imageUrl)
                .centerCrop()
                .fit()
                .placeholder(R.drawable.activity_tab_camera_placeholder)
                .config(Bitmap.Config.ARGB_8888)
                .noFade()
            .into(this);
    }

    private String extractUrl(BaseContent media, String streamId) {
        return media.getDefaultThumbnail();
    }

    public void setOnThumbnailClickListener(ThumbnailClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // A click is only forwarded when both a listener and an entity are set.
        if (clickListener != null && streamEntity != null) {
            clickListener.onThumbnailClicked(streamEntity.getEntityId());
        }
    }

    public static interface ThumbnailClickListener {
        void onThumbnailClicked(String entityId);
    }
}
