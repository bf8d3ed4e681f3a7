package syvivel.labs.crave.customviews.mediaviews;

import android.widget.ImageView;

import com.squareup.a.l;

class CardsColabCompleteListener implements l {

    final CardsColabCompleteMedia media;

    CardsColabCompleteListener(CardsColabCompleteMedia media) {
        this.media = media;
    }

    @Override
    public void a() {
        media.init();
        media.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void b() {
        media.attachLayout();
    }
}
