/*
 * Sends a poll answer from a card to the adapter's action listener as a PlaylistItem.
 */
package syvivel.labs.crave.adapters;

import android.os.Bundle;

import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.PlaylistItem;

class PollVoteListener implements CardsPollMedia.PollAnsweredListener {
    final PostStreamAdapter owner;
    final CardsPollMedia media;
    final StreamEntity mediaEntity;
    final int position;

    PollVoteListener(PostStreamAdapter owner, CardsPollMedia media, StreamEntity mediaEntity, int position) {
        this.owner = owner;
        this.media = media;
        this.mediaEntity = mediaEntity;
        this.position = position;
    }

    @Override
    public void onAnswered(int index) {
        // Voting is flagged as in progress before the request is dispatched.
        media.setVotingInProgress(true);
        Bundle args = new Bundle();
        // The chosen answer index travels under the "vote:answer" key.
        args.putInt("vote:answer", index);
        PlaylistItem item = new PlaylistItem(mediaEntity, 4);
        // The adapter id goes in the title so the receiver can tell which adapter sent the vote.
        item.setTitle(owner.getAdapterId());
        item.setExtras(args);
        // The position is the one captured when the card was bound.
        owner.actionListener.onAction(position, item);
    }
}
