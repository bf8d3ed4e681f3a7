/*
 * Forwards a card's option hook to the stream listener as action request 5, with no Intent
 * attached.
 */
package syvivel.labs.crave.adapters;

import android.content.Intent;

import syvivel.labs.crave.customviews.mediaviews.CardMediaView;

class MediaOptionListener implements CardMediaView.HookListener {
    final PostStreamAdapter owner;

    MediaOptionListener(PostStreamAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onHookTriggered() {
        owner.listener.onActionRequested(5, (Intent) null);
    }
}
