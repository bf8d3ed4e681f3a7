/*
 * Handles taps on the video fragment's media container, dispatching action 100 only when the
 * fragment is in state 2 or its player is playing.
 */
package syvivel.labs.crave.fragments.content;

import android.view.View;

class ContainerClickListener implements View.OnClickListener {
    final VideoMediaFragment fragment;

    ContainerClickListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getState() == 2 ||
                (fragment.streamPlayer != null && fragment.streamPlayer.isPlaying())) {
            fragment.dispatchAction(100);
        }
    }
}
