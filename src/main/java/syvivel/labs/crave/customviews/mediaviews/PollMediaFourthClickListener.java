/*
 * Click handler that calls voteRight on the poll media, sending each click on its view to the
 * right option.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollMediaFourthClickListener implements View.OnClickListener {

    final CardsPollMedia media;

    PollMediaFourthClickListener(CardsPollMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        media.voteRight();

    }

}
