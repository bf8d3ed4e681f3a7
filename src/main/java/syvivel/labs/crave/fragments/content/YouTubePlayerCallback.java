package syvivel.labs.crave.fragments.content;

import com.google.android.youtube.player.YouTubePlayer;

class YouTubePlayerCallback implements YouTubePlayer.PlayerStateChangeListener {
    final YouTubeMediaFragment fragment;

    YouTubePlayerCallback(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
        if(fragment.wasPlaying) {
            fragment.player.c();
            fragment.wasPlaying = false;
        } else {
            fragment.player.b();
        }
    }

    @Override
    public void onLoaded(String s) {
        // restore the position saved in onPause
        if (fragment.savedPosition > 0) {
            fragment.player.a(fragment.savedPosition);
            fragment.savedPosition = 0;
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
    }

    @Override
    public void d() {

    }
}
