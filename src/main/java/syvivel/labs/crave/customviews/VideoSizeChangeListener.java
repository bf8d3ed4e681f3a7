/*
 * Player callback that stores a new video size on the StreamPlayer and asks it to apply its
 * transform for that size.
 */
package syvivel.labs.crave.customviews;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeChangeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final StreamPlayer player;

    VideoSizeChangeListener(StreamPlayer streamPlayer) {
        this.player = streamPlayer;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Both width and height must differ from the stored values. If only one changes, e.g.
        // 1280x720 to 1280x960, the update is skipped and the old size stays.
        if (width != this.player.videoWidth && height != this.player.videoHeight) {
            Math.round(height / (this.player.getContext().getResources().getDisplayMetrics().densityDpi / 160.0f));
            this.player.videoHeight = height;
            this.player.videoWidth = width;
            this.player.applyVideoTransform(this.player.videoWidth, this.player.videoHeight);
        }
    }
}
