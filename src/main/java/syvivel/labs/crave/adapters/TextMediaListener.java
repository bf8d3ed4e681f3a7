/*
 * Routes taps in a text card to the stream listener: a tap on the text opens the entity, and a tap
 * on a link opens that link.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsTextMedia;
import syvivel.labs.crave.entities.StreamEntity;

class TextMediaListener implements CardsTextMedia.TextClickListener {
    final PostStreamAdapter owner;
    final StreamEntity media;

    TextMediaListener(PostStreamAdapter owner, StreamEntity media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onTextClick() {
        if (owner.listener != null) {
            owner.listener.onEntityClick(media);
        }
    }

    @Override
    public void onLinkClick(String link) {
        // The link string is passed on unchanged.
        if (owner.listener != null) {
            owner.listener.openLink(link);
        }
    }
}
