/*
 * Click listener that opens search by calling openSearch on the FanStreamFragment it holds.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class SearchLauncherListener implements View.OnClickListener {

    final FanStreamFragment fragment;

    SearchLauncherListener(FanStreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSearch();
    }
}
