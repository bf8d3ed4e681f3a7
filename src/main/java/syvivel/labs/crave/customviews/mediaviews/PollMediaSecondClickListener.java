/*
 * Click handler that calls voteRight on the poll media, so a click on its view votes for the right
 * option.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollMediaSecondClickListener implements View.OnClickListener {

    final CardsPollMedia media;

    PollMediaSecondClickListener(CardsPollMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        media.voteRight();

    }

}
