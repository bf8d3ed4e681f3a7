/*
 * Forwards a tap on a collab counter to the stream listener as a request to show that entity's
 * collabs, doing nothing if no listener is set.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsCollabMedia;
import syvivel.labs.crave.entities.StreamEntity;

class CollabMediaListener implements CardsCollabMedia.OnCollabsCounterClickListener {
    final PostStreamAdapter owner;
    final StreamEntity media;

    CollabMediaListener(PostStreamAdapter owner, StreamEntity media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onClick() {
        if (owner.listener != null) {
            owner.listener.showCollabs(media);
        }
    }
}
