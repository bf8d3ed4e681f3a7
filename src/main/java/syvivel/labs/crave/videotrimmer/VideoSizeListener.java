/*
 * Resizes the player's videoView whenever the video's pixel size changes. If fitToView is set it
 * calls fitVideoSize; otherwise it applies layout params built from the new width and height.
 * Nothing happens while there is no videoView.
 */
package syvivel.labs.crave.videotrimmer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

    final TrimmerPlayer player;

    VideoSizeListener(TrimmerPlayer trimmerPlayer) {
        player = trimmerPlayer;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        if (player.videoView != null) {
            if (player.fitToView) {
                player.fitVideoSize(width, height);
            } else {
                player.videoView.setLayoutParams(player.createVideoLayoutParams(width, height));
            }
        }
    }
}
