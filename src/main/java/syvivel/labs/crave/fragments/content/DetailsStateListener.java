/*
 * Relays expand and collapse requests from the details view to MediaFragment.toggleDarkCover,
 * which fades the dark cover in or out and pauses or reschedules the state timeout.
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.customviews.MediaDetailsView;

class DetailsStateListener implements MediaDetailsView.StateListener {

    final MediaFragment fragment;

    DetailsStateListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpandRequested() {
        fragment.toggleDarkCover(true);
    }

    @Override
    public void onCollapseRequested() {
        fragment.toggleDarkCover(false);
    }
}
