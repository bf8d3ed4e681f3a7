/*
 * Turns the like, repost, "more" and comment events of one post card's footer into actions on the
 * stream adapter. Like, repost and comment events are wrapped in a PlaylistItem that carries the
 * entity and a numeric action code, and is titled with the adapter's id for likes and reposts. The
 * item goes to the adapter's actionListener with the card position, while "more" becomes an entity
 * click. Each instance is tied to one entity, position and view holder.
 */
package syvivel.labs.crave.adapters;

import com.khittv.khittv.R;

import syvivel.labs.crave.adapters.media.MediaViewHolder;
import syvivel.labs.crave.customviews.PostFooterView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UsersListFragment;
import syvivel.labs.crave.gif.PlaylistItem;

class CardLikeListener implements PostFooterView.PostFooterListener {
    final PostStreamAdapter             adapter;
    final StreamEntity                  entity;
    final int                           position;
    final MediaViewHolder  holder;


    CardLikeListener(PostStreamAdapter adapter, StreamEntity entity, int position, MediaViewHolder holder) {
        this.adapter  = adapter;
        this.entity   = entity;
        this.position = position;
        this.holder   = holder;
    }

    @Override
    public void onLikeChanged(boolean isLiked) {
        // Code 5 when the post becomes liked, 6 when it becomes unliked.
        int playlistType = (isLiked ? 5 : 6);
        PlaylistItem item = new PlaylistItem(entity, playlistType);
        item.setTitle(adapter.getAdapterId());

        // actionListener is read without a null check, unlike adapter.listener below, so it must
        // be set before any footer event fires.
        adapter.actionListener.onAction(position, item);

        // Holders without a like animation view skip this. The drawable is chosen before start()
        // so the animation played matches the new state.
        if (holder.likeAnimation != null) {
            if (!isLiked)
                holder.likeAnimation.setImageResource(R.drawable.media_unlike_animation);
            else
                holder.likeAnimation.setImageResource(R.drawable.media_like_animation);

            holder.likeAnimation.start();
        }
    }

    @Override
    public void onRepostChanged(boolean isReposted) {
        // Same pattern as likes: code 7 when reposted, 8 when the repost is removed.
        int actionId = isReposted ? 7 : 8;
        PlaylistItem item = new PlaylistItem(entity, actionId);
        item.setTitle(adapter.getAdapterId());

        adapter.actionListener.onAction(position, item);
    }

    @Override
    public void onMoreClicked() {
        if (adapter.listener != null)
            adapter.listener.onEntityClick(entity);
    }

    @Override
    public void onUserListRequested(UsersListFragment.ListType listType) {}

    @Override
    public void onCommentRequested() {
        // Comment requests carry code 13 and, unlike likes and reposts, get no title.
        PlaylistItem item = new PlaylistItem(entity, 13);
        adapter.actionListener.onAction(position, item);
    }
}
