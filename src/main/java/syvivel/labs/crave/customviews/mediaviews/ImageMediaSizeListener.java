package syvivel.labs.crave.customviews.mediaviews;

import android.widget.LinearLayout;

import syvivel.labs.crave.gif.ImageSizes;
import syvivel.labs.crave.gif.ViewSizeUtils;

class ImageMediaSizeListener implements ViewSizeUtils.SizeListener {

    final CardsImageMedia media;
    final int widthHint;
    final int heightHint;
    final int gap;

    ImageMediaSizeListener(CardsImageMedia media, int widthHint, int heightHint, int gap) {

        this.media = media;
        this.widthHint = widthHint;
        this.heightHint = heightHint;
        this.gap = gap;

    }

    @Override
    public void onSized(int screenWidth, int screenHeight) {

        // Get the optimal image size for this content
        ImageSizes.Size bestSize = ImageSizes.fitWithin(screenWidth, media.screenWidth, widthHint,
                heightHint, gap);

        // Get the new layout parameters to update them to
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, bestSize.height);

        // Commit the new sizes
        media.imageContainer.setLayoutParams(params);

    }

}
