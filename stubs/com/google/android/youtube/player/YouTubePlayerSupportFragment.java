// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: initializes a player with no video service behind it; a loaded video reports loading, loaded and started, and its position follows the clock while playing.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The developer key is ignored and initialization always succeeds, whereas the YouTube Android
     * Player API checks the key and the YouTube service and can fail.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private static final class Player implements YouTubePlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PlayerStateChangeListener listener;
        private boolean playing;
        private int position;
        private long startedAt;

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            playing = false;
            listener = null;
        }

        /**
         * Nothing is fetched: the events fire at once in a row and the position grows with no end,
         * unlike the real player.
         */
        @Override
        public void loadVideo(final String videoId) {
            handler.post(() -> {
                position = 0;
                if (listener != null) listener.onLoading();
                if (listener != null) listener.onLoaded(videoId);
                play();
                if (listener != null) listener.onVideoStarted();
            });
        }

        @Override
        public void play() {
            if (playing) return;
            startedAt = SystemClock.uptimeMillis();
            playing = true;
        }

        @Override
        public void pause() {
            position = getCurrentTimeMillis();
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return playing ? position + (int) (SystemClock.uptimeMillis() - startedAt) : position;
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            position = Math.max(0, milliSeconds);
            startedAt = SystemClock.uptimeMillis();
        }

        /**
         * Empty, where the real player changes its controls.
         */
        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }
    }
}
