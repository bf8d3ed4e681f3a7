/*
 * Fills the stream fragment's error layout with the stream error title and description and makes
 * it visible. It is posted to the error layout, so it runs on that view's UI thread.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

import com.khittv.khittv.R;

class ShowErrorRunnable implements Runnable {

    final StreamFragment fragment;

    ShowErrorRunnable(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public void run() {
        fragment.errorLayout.setTitle(fragment.getResources().getString(R.string.error_stream_title));
        fragment.errorLayout.setDescription(fragment.getResources().getString(R.string.error_stream_description));
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
