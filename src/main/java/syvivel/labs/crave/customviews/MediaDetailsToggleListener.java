/*
 * Click handler that flips a MediaDetailsView between expanded and collapsed according to its
 * current isExpanded state, so each tap reverses the previous one.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class MediaDetailsToggleListener implements View.OnClickListener {

    final MediaDetailsView view;

    MediaDetailsToggleListener(MediaDetailsView aMediaDetailsView) {
        this.view = aMediaDetailsView;
    }

    @Override
    public void onClick(View widget) {
        if (view.isExpanded()) {
            view.collapse();
        } else {
            view.expand();
        }
    }
}
