/*
 * Forwards a tap on the media container to MediaFragment.onMediaTapped, which dispatches tap
 * action 100 into the fragment's state machine.
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.customviews.MediaContainerLayout;

class ContainerTouchListener implements MediaContainerLayout.MediaTouchListener {

    final MediaFragment fragment;

    ContainerTouchListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContainerTap() {
        fragment.onMediaTapped();
    }
}
