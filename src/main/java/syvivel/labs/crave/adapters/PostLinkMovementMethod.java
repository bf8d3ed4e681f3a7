/*
 * Routes taps on links in post text to the stream adapter's listener, which receives the raw href.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.gif.LinkClickMovementMethod;

class PostLinkMovementMethod extends LinkClickMovementMethod {
    final PostStreamAdapter adapter;

    PostLinkMovementMethod(PostStreamAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onLinkClick(String href) {
        // The listener is not checked, so it must be set before a link can be tapped.
        adapter.listener.openLink(href);
    }
}
