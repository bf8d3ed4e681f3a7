/*
 * Receives live count and flag updates for one tracked post, writes them into the cached
 * StreamEntity through the owning PostBatch, and forwards each change as a PlaylistItem to the
 * batch's listener. Every handled callback follows the same path: look up the entity by the post
 * id and apply the update. It then builds an item with a numeric type code and a Bundle holding
 * the new value, titles it with the post type, and passes it on only if a listener is set. Room
 * and message callbacks do nothing.
 */
package syvivel.labs.crave;

import android.os.Bundle;
import android.util.Log;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.message.MessageListener;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.PlaylistItem;

class ContentEventListener implements MessageListener {
    /**
     * The batch supplies the update helpers and the listener field config; key identifies the
     * post, and its id is the cache key.
     */
    final syvivel.labs.crave.PostBatch                  manager;
    final syvivel.labs.crave.PostBatch.PostRef key;

    ContentEventListener(syvivel.labs.crave.PostBatch manager, syvivel.labs.crave.PostBatch.PostRef key) {
        this.manager = manager;
        this.key = key;
    }

    @Override public void onRoomAdded(LiveNode room) {

    }

    @Override public void onRoomRemoved(LiveNode room) {

    }

    @Override public void onMessageAdded(LiveNode room, ChatMessage message) {

    }

    @Override public void onMessageRemoved(LiveNode room, ChatMessage message) {

    }

    @Override public void onMessageUpdated(LiveNode room, ChatMessage message) {

    }

    @Override public void onRoomChildAdded(LiveNode liveNode, String id) {

    }

    @Override public void onRoomChildRemoved(LiveNode liveNode, String id) {

    }

    @Override public void onStatusChanged(int votes) {
        // Here the entity is fetched first, and its own entity id, not the key id, is passed to
        // updateVotes, which stores the value with setPosition.
        StreamEntity entity = EntityCache.getItem(this.key.getId());
        if (entity != null && manager.updateVotes(entity.getEntityId(), votes)) {
            PlaylistItem playlistItem = new PlaylistItem(entity, 14);
            Bundle bundle = new Bundle();
            bundle.putInt("bundle:votes", votes);
            playlistItem.setExtras(bundle);
            playlistItem.setTitle(this.key.getType());

            if (this.manager.config != null) {
                this.manager.config.onContentUpdate(playlistItem);
            }
        }
    }

    @Override public void onIdsChanged(int[] counters) {
        // The log reads counters[0] and counters[1], so the array needs at least two entries.
        Log.d("LiveContentManager", "onNumberOfVotesChanged: " + counters[0] + " - " + counters[1]);
        StreamEntity entity = EntityCache.getItem(this.key.getId());
        // updatePollVotes succeeds only for poll or quiz media, so updates for other entities are
        // not forwarded.
        if (entity != null && this.manager.updatePollVotes(entity.getEntityId(), counters)) {
            PlaylistItem playlistItem = new PlaylistItem(entity, 4);
            Bundle bundle = new Bundle();
            bundle.putIntArray("bundle:votes", counters);
            playlistItem.setExtras(bundle);
            playlistItem.setTitle(this.key.getType());

            if (this.manager.config != null) {
                this.manager.config.onContentUpdate(playlistItem);
            }
        }
    }

    @Override public void onCountChanged(int count) {
        // The update runs before the lookup. updateShares stores the count with setRepostCount and
        // returns false when the id is not cached, in which case nothing is sent.
        if (this.manager.updateShares(this.key.getId(), count)) {
            StreamEntity entity = EntityCache.getItem(this.key.getId());
            if (entity != null) {
                PlaylistItem playlistItem = new PlaylistItem(entity, 7);
                Bundle bundle = new Bundle();
                bundle.putInt("bundle:count", count);
                playlistItem.setExtras(bundle);
                playlistItem.setTitle(this.key.getType());

                if (this.manager.config != null) {
                    this.manager.config.onContentUpdate(playlistItem);
                }
            }
        }
    }

    @Override public void onSelectionChanged(int count) {
        // updateLikes writes this count through setCommentCount, and the item carries it under
        // "bundle:count".
        if (this.manager.updateLikes(this.key.getId(), count)) {
            StreamEntity entity = EntityCache.getItem(this.key.getId());
            if (entity != null) {
                PlaylistItem playlistItem = new PlaylistItem(entity, 17);
                Bundle bundle = new Bundle();
                bundle.putInt("bundle:count", count);
                playlistItem.setExtras(bundle);
                playlistItem.setTitle(this.key.getType());

                if (this.manager.config != null) {
                    this.manager.config.onContentUpdate(playlistItem);
                }
            }
        }
    }

    @Override public void onModeChanged(int count) {
        // updateReplies writes this count through setLikeCount.
        if (this.manager.updateReplies(this.key.getId(), count)) {
            Log.d("LiveContentManager", "onNumberOfLikesChanged: " + key.getId() + " - " + count);
            StreamEntity entity = EntityCache.getItem(this.key.getId());
            if (entity != null) {
                PlaylistItem playlistItem = new PlaylistItem(entity, 5);
                Bundle bundle = new Bundle();
                bundle.putInt("bundle:count", count);
                playlistItem.setExtras(bundle);
                playlistItem.setTitle(this.key.getType());

                if (this.manager.config != null) {
                    this.manager.config.onContentUpdate(playlistItem);
                }
            }
        }
    }

    @Override public void onConnectionChanged(boolean isConnected) {
        // isConnected is stored as the entity's hidden flag through updateEntityFlag; this item
        // carries no extras.
        if (this.manager.updateEntityFlag(this.key.getId(), isConnected)) {
            StreamEntity entity = EntityCache.getItem(this.key.getId());
            if (entity != null) {
                PlaylistItem playlistItem = new PlaylistItem(entity, 15);
                playlistItem.setTitle(this.key.getType());

                if (this.manager.config != null) {
                    this.manager.config.onContentUpdate(playlistItem);
                }
            }
        }
    }
}
