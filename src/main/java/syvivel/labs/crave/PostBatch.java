/*
 * Keeps one live subscription per post reference and applies incoming counts to the shared
 * EntityCache. trackedContent maps each PostRef to the LiveNode created for it. trackContent
 * registers a new node with the ChatManager, and untrackContent detaches one and forgets it.
 * trackContents first drops refs missing from the new list and then adds the rest. Each node
 * reports through a ContentEventListener, which calls the update methods here and hands the
 * results to config.
 */
package syvivel.labs.crave;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.chat.ChatManager;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.PlaylistItem;

public class PostBatch {
    private HashMap<PostRef, LiveNode>  trackedContent = new HashMap<>();
    private ChatManager                 chatManager;

    /**
     * Package-private so ContentEventListener can read it; when it is null, cache updates still
     * apply but nothing is forwarded.
     */
    StreamItemListener                  config;

    public PostBatch(final Context context) {
        // The context must belong to a CraveApplication, whose ChatManager all nodes share.
        CraveApplication app = (CraveApplication)context.getApplicationContext();
        chatManager = app.getChatManager();
    }

    public void setConfig(StreamItemListener config) {
        this.config = config;
    }

    public void stopTrackingAll() {
        // Keys are copied first because untrackContent removes entries, and removing while
        // iterating the key set would throw ConcurrentModificationException.
        List<PostRef> keys = new ArrayList<>();
        for (PostRef ref : trackedContent.keySet()) {
            keys.add(ref);
        }

        for (PostRef key : keys) {
            untrackContent(key);
        }
    }

    public void trackContents(List<PostRef> postRefs) {
        // Dropping happens first, so an empty list untracks every ref before nothing new is added.
        clearNotRelevantItems2(postRefs);

        if (postRefs != null && !postRefs.isEmpty()) {
            for (PostRef ref : postRefs) {
                // Duplicates in the list, and refs already tracked, are skipped by trackContent.
                trackContent(ref);
            }
        }

        Log.d("LiveContentManager", "...Now tracking " + trackedContent.size() + " items.");
    }

    /**
     * Stops tracking the posts that are not in the given list.
     *
     * @param postRefs the posts to keep tracking
     */
    public void clearNotRelevantItems2(List<PostRef> postRefs) {
        Log.d("LiveContentManager", "clearNotRelevantItems() called");
        List<PostRef> keysToDrop = new ArrayList<>();

        // Find all tracked items that are not in the list.
        for (PostRef tracked : trackedContent.keySet()) {
            // Membership is tested by id only, while map keys compare both id and type, so a
            // tracked ref stays when the list holds the same id under another type.
            if (!isInList(tracked.getId(), postRefs)) {
                keysToDrop.add(tracked);
            }
        }

        // Drop them.
        for (PostRef trash : keysToDrop) {
            untrackContent(trash);
        }
    }

    private boolean isInList(String postId, List<PostRef> postRefs) {
        for (PostRef postRef : postRefs) {
            if (postRef.id.equals(postId)) {
                return true;
            }
        }

        return false;
    }

    public void trackContent(PostRef post) {
        // Refs with a null or empty id are ignored.
        if (TextUtils.isEmpty(post.getId())) {
            return;
        }

        // containsKey uses PostRef equals and hashCode, so a different object with the same id and
        // type counts as already tracked.
        if (trackedContent.containsKey(post)) {
            Log.d("LiveContentManager", "trackContent: Skipping " + post.getId() + " - Already tracked");
            return;
        }

        Log.d("LiveContentManager", "trackContent: " + post.getId());
        LiveNode node = new LiveNode(chatManager.getRootRef(), post.getId(), new ContentEventListener(this, post));
        trackedContent.put(post, node);
        chatManager.registerRoom(node);
        chatManager.setRoomActive(post.getId(), false);
    }

    /**
     * Each update helper returns true only when the id is non-empty and the entity is in
     * EntityCache, and it changes the cached object in place.
     */
    boolean updateEntityFlag(String entityId, boolean isFlagged) {
        if (!TextUtils.isEmpty(entityId) && EntityCache.hasItem(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null) {
                entity.setHidden(isFlagged);
                return true;
            }
        }

        return false;
    }

    /**
     * Static, so it can be called without a batch; the count is stored with setPosition.
     */
    public static boolean updateVotes(String entityId, int count) {
        if (!TextUtils.isEmpty(entityId) && EntityCache.hasItem(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null) {
                entity.setPosition(count);
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the count with setLikeCount.
     */
    public static boolean updateReplies(String entityId, int count) {
        if (!TextUtils.isEmpty(entityId) && EntityCache.hasItem(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null) {
                entity.setLikeCount(count);
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the count with setRepostCount.
     */
    public static boolean updateShares(String entityId, int count) {
        if (!TextUtils.isEmpty(entityId) && EntityCache.hasItem(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null) {
                entity.setRepostCount(count);
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the count with setCommentCount.
     */
    public static boolean updateLikes(String entityId, int count) {
        if (!TextUtils.isEmpty(entityId) && EntityCache.hasItem(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null) {
                entity.setCommentCount(count);
                return true;
            }
        }

        return false;
    }

    boolean updatePollVotes(String entityId, int[] counters) {
        if (!TextUtils.isEmpty(entityId) && EntityCache.hasItem(entityId)) {
            StreamEntity entity = EntityCache.getItem(entityId);
            if (entity != null && entity.getMedia() != null) {
                // Only "poll" and "quiz" media accept counts; any other type leaves the entity
                // unchanged and returns false.
                switch (entity.getMedia().getType()) {
                    case "poll":
                        ((Poll)entity.getMedia()).setVoteCounts(counters);
                        return true;
                    case "quiz":
                        ((Quiz)entity.getMedia()).setVoteCounts(counters);
                        return true;
                    default:
                        break;
                }
            }
        }

        return false;
    }

    public void untrackContent(PostRef post) {
        Log.d("LiveContentManager", "stopTrackingContent: " + post.getId());
        // Unknown refs are only logged; a tracked node is detached before its entry is removed.
        if (trackedContent.containsKey(post)) {
            trackedContent.get(post).detach();
            trackedContent.remove(post);
        }
    }

    //region Supporting Interfaces
    ////////////////////////////////////////////////////////////////////////////
    /** -------------------------------- PostRef
    ////////////////////////////////////////////////////////////////////////////
     */
    public static class PostRef {
        private String id;
        private String type;

        public PostRef(String id, String type) {
            this.id = id;
            this.type = type;
        }

        public String getId() {
            return id;
        }
        public String getType() {
            return type;
        }

        /**
         * Two refs are equal only when both id and type match.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof PostRef)) {
                return false;
            }

            return ((PostRef) obj).getId().equals(this.id) && ((PostRef) obj).getType().equals(this.type);
        }

        @Override
        public int hashCode() {
            // The hash uses the id alone, doubled plus 259: id "a", whose hash is 97, gives 453.
            // Refs that share an id but not a type land in the same bucket and are told apart by
            // equals.
            return this.id.hashCode() + this.id.hashCode() + 259;
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    /** -------------------------------- StreamItemListener
     ////////////////////////////////////////////////////////////////////////////
     */
    public interface StreamItemListener {
        void onContentUpdate(PlaylistItem playlistItem);
    }

    //endregion
}
