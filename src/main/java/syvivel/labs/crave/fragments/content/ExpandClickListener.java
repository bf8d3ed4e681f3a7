/*
 * Click listener that calls the fragment's hideKeyboard; MediaFragment attaches it to its root
 * layout in onViewCreated.
 */
package syvivel.labs.crave.fragments.content;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {

    final MediaFragment fragment;

    ExpandClickListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
    }
}
