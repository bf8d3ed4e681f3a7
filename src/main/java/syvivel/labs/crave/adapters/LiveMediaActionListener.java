/*
 * Forwards a live card's action to the stream listener as a content click carrying both the stream
 * entity and its live entry.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsLiveMedia;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.LiveEntity;

class LiveMediaActionListener implements CardsLiveMedia.LiveMediaListener {
    final PostStreamAdapter owner;
    final StreamEntity media;
    final LiveEntity entry;

    LiveMediaActionListener(PostStreamAdapter owner, StreamEntity media, LiveEntity entry) {
        this.owner = owner;
        this.media = media;
        this.entry = entry;
    }

    @Override
    public void onAction() {
        // A missing listener makes the action a no-op.
        if (owner.listener != null) {
            owner.listener.onContentClicked(this.media, this.entry);
        }
    }
}
