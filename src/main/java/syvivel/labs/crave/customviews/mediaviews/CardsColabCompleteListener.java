/*
 * Picasso load callback for a CardsColabCompleteMedia: on success it calls the media's init and
 * then makes the media's image view center-crop, and on failure it calls the media's attachLayout.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

class CardsColabCompleteListener implements Callback {

    final CardsColabCompleteMedia media;

    CardsColabCompleteListener(CardsColabCompleteMedia media) {
        this.media = media;
    }

    @Override
    public void onSuccess() {
        media.init();
        media.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {
        media.attachLayout();
    }
}
