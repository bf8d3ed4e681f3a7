/*
 * Forwards Picasso's load-success and load-error callbacks to the same-named methods of the image
 * media object it was built with.
 */
package syvivel.labs.crave.customviews.mediaviews;

class ImageMediaPlaybackListener implements com.squareup.picasso.Callback {

    final CardsImageMedia media;

    ImageMediaPlaybackListener(CardsImageMedia media) {

        this.media = media;

    }

    @Override
    public void onSuccess() {

        media.onSuccess();

    }

    @Override
    public void onError() {

        media.onError();

    }

}
