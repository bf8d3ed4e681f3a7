/*
 * Click handler that reports a tap on a card's content, paired with its Collab, to the stream
 * listener when one is attached.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Collab;

class MediaClickListener implements View.OnClickListener {
    final PostStreamAdapter owner;
    final StreamEntity media;
    final Collab action;

    MediaClickListener(PostStreamAdapter owner, StreamEntity media, Collab action) {
        this.owner = owner;
        this.media = media;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onContentClicked(media, action);
        }
    }
}
