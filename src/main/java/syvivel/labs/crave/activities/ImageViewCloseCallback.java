/*
 * Listener for the image view fragment's action: when the action fires, it finishes the hosting
 * image view activity.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.fragments.ImageViewFragment;

class ImageViewCloseCallback implements ImageViewFragment.ImageViewListener {
    final ImageViewActivity activity;

    ImageViewCloseCallback(
            final ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.finish();
    }
}
