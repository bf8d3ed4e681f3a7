/*
 * Movement method for text media that hands each clicked link to the media's text click listener,
 * skipping it when no listener is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import syvivel.labs.crave.gif.LinkClickMovementMethod;

class TextMediaTextListener extends LinkClickMovementMethod {

    final CardsTextMedia media;

    TextMediaTextListener(CardsTextMedia media) {

        this.media = media;

    }

    @Override
    public void onLinkClick(String link) {

        if (media.textClickListener != null) {

            media.textClickListener.onLinkClick(link);

        }

    }

}
