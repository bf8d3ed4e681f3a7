/*
 * Picasso callback for a poll option image: once the image loads it switches the target view to
 * center-crop scaling, while a failed load leaves the view unchanged.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

class PollImageLoadListener implements com.squareup.picasso.Callback {

    final CardsPollMedia media;
    final ImageView imageView;

    PollImageLoadListener(CardsPollMedia media, ImageView imageView) {

        this.media = media;
        this.imageView = imageView;

    }

    @Override
    public void onSuccess() {

        // Crop the loaded image to fill the view
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @Override
    public void onError() {

    }
}
