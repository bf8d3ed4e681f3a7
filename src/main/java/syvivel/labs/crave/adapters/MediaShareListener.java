/*
 * Forwards a card's share hook to the stream listener as action request 4, with no Intent
 * attached.
 */
package syvivel.labs.crave.adapters;

import android.content.Intent;

import syvivel.labs.crave.customviews.mediaviews.CardMediaView;

class MediaShareListener implements CardMediaView.HookListener {
    final PostStreamAdapter owner;

    MediaShareListener(PostStreamAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onHookTriggered() {
        owner.listener.onActionRequested(4, (Intent) null);
    }
}
