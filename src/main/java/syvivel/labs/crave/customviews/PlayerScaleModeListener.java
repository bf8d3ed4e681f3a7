package syvivel.labs.crave.customviews;

import android.widget.ImageView;

import syvivel.labs.crave.presenter.ImagePresenter;

class PlayerScaleModeListener implements ImagePresenter.ImagePresenterListener {
    final StreamPlayer player;

    PlayerScaleModeListener(StreamPlayer streamPlayer) {
        this.player = streamPlayer;
    }

    @Override
    public void onLoadFailed() {
        this.player.thumbnailView.setScaleType(ImageView.ScaleType.CENTER);
    }

    @Override
    public void onLoadCancelled() {

    }

    @Override
    public void onLoadSucceeded() {
        this.player.thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
