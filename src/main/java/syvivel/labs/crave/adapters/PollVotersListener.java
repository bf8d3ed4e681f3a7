/*
 * Opens the voters list for a poll: a tap on its users area asks the stream listener to show users
 * of type VOTERS for the entity's id.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.mediaviews.CardsPollMedia;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UsersListFragment;

class PollVotersListener implements CardsPollMedia.PollUserListener {
    final PostStreamAdapter owner;
    final StreamEntity media;

    PollVotersListener(PostStreamAdapter owner, StreamEntity media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onClick() {
        owner.listener.showUsersList(media.getEntityId(), UsersListFragment.ListType.VOTERS);
    }
}
