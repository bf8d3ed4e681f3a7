/*
 * Click handler for text media that notifies the media's text click listener through onTextClick,
 * doing nothing when no listener is set.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class TextMediaClickListener implements View.OnClickListener {

    final CardsTextMedia media;

    TextMediaClickListener(CardsTextMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        if (media.textClickListener != null) {

            media.textClickListener.onTextClick();

        }

    }

}
