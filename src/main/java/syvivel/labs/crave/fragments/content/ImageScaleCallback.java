/*
 * Picasso callback that switches an image view to center-crop scaling only once its image has
 * loaded; a failed load leaves the scale type as it was.
 */
package syvivel.labs.crave.fragments.content;

import android.widget.ImageView;
import com.squareup.picasso.Callback;

class ImageScaleCallback implements Callback {
    final PollMediaFragment fragment;
    final ImageView imageView;

    ImageScaleCallback(PollMediaFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onError() {
    }
}
