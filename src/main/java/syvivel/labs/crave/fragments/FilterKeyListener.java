/*
 * Consumes the back key while the fan filter overlay is open and closes the overlay instead. Any
 * other key, or back with the overlay hidden, returns false so normal key handling goes on.
 */
package syvivel.labs.crave.fragments;

import android.view.KeyEvent;
import android.view.View;

class FilterKeyListener implements View.OnKeyListener {

    final StreamPagerFragment fragment;

    FilterKeyListener(StreamPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // If filters shown and back pressed
        if (fragment.isFilterVisible() && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.hideFilters();
            handled = true;
        }
        return handled;
    }
}
