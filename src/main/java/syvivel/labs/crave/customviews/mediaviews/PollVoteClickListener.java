/*
 * Click handler that forwards each click, with no arguments, to the onClick method of the poll
 * media's user-list listener.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.view.View;

class PollVoteClickListener implements View.OnClickListener {

    final CardsPollMedia media;

    PollVoteClickListener(CardsPollMedia media) {
        this.media = media;
    }

    @Override
    public void onClick(View v) {

        media.userListClickedListener.onClick();

    }

}
