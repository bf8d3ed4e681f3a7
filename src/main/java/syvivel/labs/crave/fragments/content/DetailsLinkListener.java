/*
 * Opens a link clicked in the details view by starting WebViewActivity with the intent that
 * WebViewActivity.createIntent builds from the fragment's context and the link.
 */
package syvivel.labs.crave.fragments.content;

import syvivel.labs.crave.activities.WebViewActivity;
import syvivel.labs.crave.customviews.MediaDetailsView;

class DetailsLinkListener implements MediaDetailsView.LinkListener {

    final MediaFragment fragment;

    DetailsLinkListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkClicked(String link) {
        fragment.startActivity(WebViewActivity.createIntent(fragment.getContext(), link));
    }
}
