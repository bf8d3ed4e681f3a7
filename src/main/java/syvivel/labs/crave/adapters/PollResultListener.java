/*
 * Redraws a poll card's results once its view has a size, restoring the user's vote and then
 * updating the vote display.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.gif.ViewSizeUtils;

class PollResultListener implements ViewSizeUtils.SizeListener {
    final PostStreamAdapter owner;
    final CardsPollMedia media;
    final Poll pollEntity;
    final int[] dimensions;

    PollResultListener(PostStreamAdapter owner, CardsPollMedia media, Poll pollEntity, int[] dimensions) {
        this.owner = owner;
        this.media = media;
        this.pollEntity = pollEntity;
        this.dimensions = dimensions;
    }

    @Override
    public void onSized(int width, int height) {
        media.setUserVote(pollEntity.getUserVote());
        // The array is read when sizing finishes, not when this listener is built, so values
        // written into it afterwards are the ones used.
        media.updateVotes(dimensions[0], dimensions[1], false);
    }
}
