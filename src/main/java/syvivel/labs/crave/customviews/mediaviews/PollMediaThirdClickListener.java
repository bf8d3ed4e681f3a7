/*
 * Click handler that calls voteLeft on the poll media, sending each click on its view to the left
 * option.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollMediaThirdClickListener implements View.OnClickListener {

    final CardsPollMedia media;

    PollMediaThirdClickListener(CardsPollMedia media) {

        this.media = media;

    }

    @Override
    public void onClick(View v) {

        media.voteLeft();

    }

}
