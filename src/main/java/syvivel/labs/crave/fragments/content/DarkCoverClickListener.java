/*
 * Handles clicks on the fragment's dark cover view by collapsing the fragment's details view.
 */
package syvivel.labs.crave.fragments.content;

import android.view.View;

class DarkCoverClickListener implements View.OnClickListener {

    final MediaFragment fragment;

    DarkCoverClickListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.detailsView.collapse();
    }
}
