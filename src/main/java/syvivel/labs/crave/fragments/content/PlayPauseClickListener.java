/*
 * Forwards play button taps to VideoMediaFragment.refreshLikeCount, which pauses a playing video
 * and plays a stopped one.
 */
package syvivel.labs.crave.fragments.content;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoMediaFragment fragment;

    PlayPauseClickListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshLikeCount();
    }
}
