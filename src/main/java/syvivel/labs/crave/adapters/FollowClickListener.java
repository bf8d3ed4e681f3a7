/*
 * Turns a follow-button tap into a follow request for the post's author, carried to the stream
 * listener.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.adapters.media.MediaViewHolder;
import syvivel.labs.crave.customviews.FollowButton;
import syvivel.labs.crave.entities.StreamEntity;

class FollowClickListener implements FollowButton.OnFollowClickListener {
    final PostStreamAdapter owner;
    final MediaViewHolder holder;
    final StreamEntity media;
    final int adapterPosition;

    FollowClickListener(PostStreamAdapter owner, MediaViewHolder holder, StreamEntity media, int adapterPosition) {
        this.owner = owner;
        this.holder = holder;
        this.media = media;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public void onFollowClicked() {
        if (owner.listener != null) {
            // The follow status is read from the button at tap time, while the position is the one
            // captured when the row was bound.
            owner.listener.onFollowClicked(holder.followButton.getFollowingStatus(),
                    this.media.getPost().getAuthor(), holder.followButton, adapterPosition);
        }
    }
}
