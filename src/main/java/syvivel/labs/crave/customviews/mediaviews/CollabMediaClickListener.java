package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class CollabMediaClickListener implements View.OnClickListener {

    final CardsCollabMedia media;

    CollabMediaClickListener(CardsCollabMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        // If the listener is set, then notify it of the click
        if (media.collabsListener != null) {
            media.collabsListener.onClick();
        }

    }

}
