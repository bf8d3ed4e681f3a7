package syvivel.labs.crave.customviews.mediaviews;

class ImageMediaPlaybackListener implements com.squareup.a.l {

    final CardsImageMedia media;

    ImageMediaPlaybackListener(CardsImageMedia media) {

        this.media = media;

    }

    @Override
    public void a() {

        media.onImageLoaded();

    }

    @Override
    public void b() {

        media.onImageLoadFailed();

    }

}
