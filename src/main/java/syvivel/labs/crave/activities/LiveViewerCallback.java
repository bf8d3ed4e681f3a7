/*
 * When the live viewer fragment asks to start, this listener has the viewer activity retry
 * casting.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.fragments.LiveViewerFragment;

class LiveViewerCallback implements LiveViewerFragment.StartListener {
    final LiveViewerActivity activity;

    LiveViewerCallback(
            final LiveViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartRequested() {
        this.activity.retryCasting();
    }
}
