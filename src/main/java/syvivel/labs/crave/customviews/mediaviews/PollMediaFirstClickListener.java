/*
 * Click handler that calls voteLeft on the poll media, so a click on its view votes for the left
 * option.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollMediaFirstClickListener implements View.OnClickListener {

    final CardsPollMedia media;

    PollMediaFirstClickListener(CardsPollMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        media.voteLeft();

    }

}
