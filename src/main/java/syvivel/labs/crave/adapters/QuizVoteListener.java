/*
 * Sends a quiz answer to the adapter's action listener. It uses the poll answer callback type but
 * drives a CardsQuizMedia.
 */
package syvivel.labs.crave.adapters;

import android.os.Bundle;

import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.customviews.mediaviews.CardsQuizMedia;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.PlaylistItem;

class QuizVoteListener implements CardsPollMedia.PollAnsweredListener {
    final PostStreamAdapter owner;
    final CardsQuizMedia media;
    final StreamEntity mediaEntity;
    final int position;

    QuizVoteListener(PostStreamAdapter owner, CardsQuizMedia media, StreamEntity mediaEntity, int position) {
        this.owner = owner;
        this.media = media;
        this.mediaEntity = mediaEntity;
        this.position = position;
    }

    @Override
    public void onAnswered(int index) {
        // Voting is flagged on the card first.
        media.setVotingInProgress(true);
        Bundle args = new Bundle();
        args.putInt("vote:answer", index);
        // The answer index is bundled under "vote:answer" and the adapter id is set as the title,
        // matching the poll vote request.
        PlaylistItem item = new PlaylistItem(mediaEntity, 4);
        item.setTitle(owner.getAdapterId());
        item.setExtras(args);
        // The reported position is the one captured when the card was bound.
        owner.actionListener.onAction(position, item);
    }
}
