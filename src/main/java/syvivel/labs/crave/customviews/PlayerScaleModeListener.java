/*
 * Image-load callback that picks the StreamPlayer thumbnail's scale type from the result:
 * CENTER_CROP on success fills the view with the loaded image, CENTER on error shows the current
 * image unscaled. Start is ignored.
 */
package syvivel.labs.crave.customviews;

import android.widget.ImageView;

import syvivel.labs.crave.presenter.ImagePresenter;

class PlayerScaleModeListener implements ImagePresenter.ImagePresenterListener {
    final StreamPlayer player;

    PlayerScaleModeListener(StreamPlayer streamPlayer) {
        this.player = streamPlayer;
    }

    @Override
    public void onError() {
        this.player.thumbnailView.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        this.player.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
