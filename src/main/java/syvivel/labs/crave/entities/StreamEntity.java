/*
 * Represents one feed item. populate reads a server JSON object in a fixed order: id and flags,
 * item type, artist and user action flags, friend reposters and badges, then the statistics
 * counters, the first post, and a media object whose class is picked by its type string from
 * mediaTypeClasses. Parse errors are logged, not thrown, so callers check getPost and isSupported
 * to tell whether an item is usable. After parsing, like, unlike, repost and unrepost change
 * counters and user flags locally and block further toggles until enableLike or enableRepost is
 * called. Equality and hashing use entityId alone.
 */
package syvivel.labs.crave.entities;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.content.Banner;
import syvivel.labs.crave.entities.content.BaseContent;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.CollabParent;
import syvivel.labs.crave.entities.content.ImageEntity;
import syvivel.labs.crave.entities.content.LinkEntity;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.entities.content.PictureEntity;
import syvivel.labs.crave.entities.content.PlainVideo;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.entities.post.BasePost;
import syvivel.labs.crave.entities.post.LivePost;

public class StreamEntity {


    /**
     * Holds the friends who reposted this item, filled by populate. It is never cleared, so
     * calling populate twice on one instance appends the same people again.
     */
    private List<UserProfile> reposters = new ArrayList<UserProfile>();
    private boolean exclusive = false;
    private boolean premium = false;
    private boolean likedByUser = false;
    private boolean repostedByUser = false;
    private boolean privateItem = false;
    private boolean event = false;

    private int likeCount;
    private int commentCount;
    private int repostCount;
    private boolean likedByArtist = false;
    private boolean votedByArtist = false;
    private boolean commentedByArtist = false;
    private boolean repostedByArtist = false;
    private boolean supported = true;
    private boolean likeAllowed = true;
    private boolean repostAllowed = true;
    private boolean visible = true;
    private boolean newBadge;
    private int rank;
    private String state;
    private String shareLink;

    protected String entityId;
    private BasePost post;
    private BaseContent media;
    /**
     * Maps the media "type" string to the BaseContent subclass that parseMedia creates; a type
     * missing from this map marks the item unsupported.
     */
    private HashMap<String, Class> mediaTypeClasses = new HashMap<String, Class>();
    private HashMap<String, Class> postClasses;

    // 1 = content, 2 = child item with a parent, 3 = reposter stream
    protected int itemType;
    private String parentId;
    private boolean hidden;

    private int position;

    public StreamEntity() {
        mediaTypeClasses.put("photo", PictureEntity.class);
        mediaTypeClasses.put("gif", ImageEntity.class);
        mediaTypeClasses.put("video", Video.class);
        mediaTypeClasses.put("youtube_video", PlainVideo.class);
        mediaTypeClasses.put("link", LinkEntity.class);
        mediaTypeClasses.put("live", LiveEntity.class);
        mediaTypeClasses.put("text", Banner.class);
        mediaTypeClasses.put("poll", Poll.class);
        mediaTypeClasses.put("quiz", Quiz.class);
        mediaTypeClasses.put("video_collab", Collab.class);
        mediaTypeClasses.put("video_collab_completed", CollabParent.class);
        postClasses = new HashMap<String, Class>();
        postClasses.put("live", BasePost.class);
    }

    public String getShareLink() {
        return shareLink;
    }

    public List<UserProfile> getReposters() {
        return reposters;
    }

    public BasePost getPost() {
        return post;
    }

    public BaseContent getMedia() {
        return media;
    }

    public boolean isSupported() {
        return supported;
    }

    /**
     * Needs a parsed post with an author; with no post it throws a NullPointerException.
     */
    public boolean isPlayable() {
        return getPost().getAuthor().isMember();
    }

    /**
     * Keeps a post that is already set and reads only element 0 of "posts". Any exception is
     * logged and leaves post null, including one from an empty array or a missing source, and
     * StreamEntityList then drops the item.
     */
    private void parsePost(JSONObject json) {
        try {
            if (post == null) {
                if (json.has("posts")) {
                    JSONObject postJson = (JSONObject) json.getJSONArray("posts").get(0);
                    BasePost postEntity = new BasePost();
                    postEntity.parse3(postJson);
                    // live posts are parsed again as their own type
                    if (postEntity.getSource().equals("live")) {
                        postEntity = new LivePost();
                        postEntity.parse3(postJson);
                    }
                    // Assigned only after parsing finishes, so a failure in either parse3 call
                    // leaves post null instead of half-built.
                    post = postEntity;
                }
            }
        } catch (Exception ex) {
            Log.e("StreamEntity", "error:", ex);
        }

    }

    /**
     * A missing "media" key leaves media null and supported true; only a type string missing from
     * mediaTypeClasses sets supported to false. A failure while creating or parsing the instance
     * is logged and also leaves supported true with media null.
     */
    private void parseMedia(JSONObject json) {

        try {
            if (json.has("media")) {
                JSONObject mediaJson = json.getJSONObject("media");
                String mediaType = mediaJson.getString("type");

                if (mediaTypeClasses.containsKey(mediaType)) {

                    // newInstance needs each mapped class to have an accessible no-argument
                    // constructor; if not, the exception is caught below.
                    BaseContent mediaEntity = (BaseContent) mediaTypeClasses.get(mediaType).newInstance();
                    mediaEntity.parse2(json.getJSONObject("media"));
                    media = mediaEntity;
                    // Compares the type reported by the parsed media object, not the JSON string,
                    // and hides a "video_collab" item by clearing visible.
                    if (media.getType().equals("video_collab")) {
                        this.setVisible(false);
                    }

                } else {
                    supported = false;
                }

            }
        } catch (Exception ex) {
            Log.e("StreamEntity", "error:", ex);
        }
    }

    public int getItemType() {
        return itemType;
    }

    public String getParentId() {
        return parentId;
    }

    public String getEntityId() {
        return entityId;
    }

    /**
     * Each array entry names one counter by its "type". Unknown types are ignored, and a repeated
     * type overwrites the earlier value. A malformed entry stops the loop but keeps the counts
     * already read.
     */
    private void parseStatistics(JSONObject json) {
        if (json.has("statistics")) {
            try {
                JSONArray statisticsJson = json.getJSONArray("statistics");
                for (int i = 0; i < statisticsJson.length(); i++) {
                    JSONObject statJson = statisticsJson.getJSONObject(i);
                    String type = statJson.getString("type");
                    int value = statJson.getInt("count");
                    if ("likes".equals(type)) {
                        likeCount = value;
                    } else if ("comments".equals(type)) {
                        commentCount = value;
                    } else if ("reposts".equals(type)) {
                        repostCount = value;
                    }

                }
            } catch (JSONException e) {
                Log.e("StreamEntity", "error:", e);
            }
        }
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getRepostCount() {
        return repostCount;
    }

    public boolean isLikedByArtist() {
        return likedByArtist;
    }

    public boolean isVotedByArtist() { return votedByArtist; }

    public void setLikedByArtist(boolean likedByArtist) {
        this.likedByArtist = likedByArtist;
    }

    public boolean isRepostedByArtist() {
        return repostedByArtist;
    }

    public void setRepostedByArtist(boolean repostedByArtist) {
        this.repostedByArtist = repostedByArtist;
    }

    public boolean isCommentedByArtist() {
        return commentedByArtist;
    }

    public boolean isLikedByUser() {
        return likedByUser;
    }

    public void setLikedByUser(boolean likedByUser) {
        this.likedByUser = likedByUser;
    }

    public boolean isRepostedByUser() {
        return repostedByUser;
    }

    public boolean isPrivate() {
        return privateItem;
    }

    public boolean isEvent() {
        return event;
    }

    /**
     * Compares the author's username with the one from CraveApplication.getCurrentUser(). It needs
     * a parsed post whose author has a username, or it throws a NullPointerException.
     */
    public boolean isOwnPost() {
        return post.getAuthor().getUsername().equals(CraveApplication.getCurrentUser().getUsername());
    }

    /**
     * A missing required key ("id", "item_type", or "parent_id" for non-content items) throws a
     * JSONException out of the try. That skips every later step, including post and media, so the
     * item ends with a null post. A malformed action entry aborts the same way.
     */
    public void populate(JSONObject json) {


        try {

            entityId = json.getString("id");

            if (json.has("share_link")) {
                shareLink = json.getString("share_link");
            }

            if (json.has("exclusive")) {
                exclusive = json.getBoolean("exclusive");
            }
            if (json.has("premium")) {
                premium = json.getBoolean("premium");
            }
            if (json.has("state")) {
                state = json.getString("state");
            }

            // Any type other than "content" becomes itemType 2 and must carry "parent_id".
            JSONObject itemTypeJson = json.getJSONObject("item_type");
            if ("content".equals(itemTypeJson.getString("type"))) {
                itemType = 1;
            } else {
                itemType = 2;
                parentId = itemTypeJson.getString("parent_id");
            }

            // These flags are reset before reading, so a repeated populate reflects only the
            // latest artist_actions. An action counts only when its value is above 0; for example,
            // type like with value 0 leaves likedByArtist false.
            likedByArtist = false;
            repostedByArtist = false;
            commentedByArtist = false;
            votedByArtist = false;

            if (json.has("artist_actions")) {
                JSONArray resultsJson = json.getJSONArray("artist_actions");
                for (int j = 0; j < resultsJson.length(); j++) {
                    JSONObject resultJson = resultsJson.getJSONObject(j);
                    String type = resultJson.getString("type");
                    if ("like".equals(type) && resultJson.getInt("value") > 0 ) {
                        likedByArtist = true;
                    }
                    if ("repost".equals(type) && resultJson.getInt("value") > 0) {
                        repostedByArtist = true;
                    }
                    if ("comment".equals(type) && resultJson.getInt("value") > 0) {
                        commentedByArtist = true;
                    }
                    if ("vote".equals(type) && resultJson.getInt("value") > 0) {
                        votedByArtist = true;
                    }
                }
            }
            // optBoolean gives false for a missing or unconvertible key, so these two lines never
            // abort parsing.
            privateItem = json.optBoolean("private");
            event = json.optBoolean("is_event");

            likedByUser = false;
            repostedByUser = false;

            if (json.has("user_actions")) {
                JSONArray resultsJson = json.getJSONArray("user_actions");
                for (int j = 0; j < resultsJson.length(); j++) {
                    JSONObject resultJson = resultsJson.getJSONObject(j);
                    String type = resultJson.getString("type");
                    if ("like".equals(type) && resultJson.getInt("value") > 0) {
                        likedByUser = true;
                    }
                    if ("repost".equals(type) && resultJson.getInt("value") > 0) {
                        repostedByUser = true;
                    }
                }
            }

            // Array entries that are not objects are skipped. An object missing a required
            // UserProfile key throws, which aborts the rest of populate.
            if (json.has("friends_actions")) {
                JSONObject friendsActionJson = json.getJSONObject("friends_actions");
                if (friendsActionJson.has("reposters")) {
                    JSONArray repostersJson = friendsActionJson.getJSONArray("reposters");
                    for (int j = 0; j < repostersJson.length(); j++) {
                        JSONObject reposterJson = repostersJson.optJSONObject(j);
                        if (reposterJson != null) {
                            reposters.add(new UserProfile(reposterJson));
                        }
                    }
                }
            }

            // rank defaults to 0 and newBadge to false when the badges object lacks those keys.
            if (json.has("badges")) {
                JSONObject badgesJson = json.getJSONObject("badges");
                rank = badgesJson.optInt("rank");
                newBadge = badgesJson.optBoolean("new");
            }


            // These three steps run last and catch their own errors, so a bad statistics, post or
            // media block never stops the others.
            parseStatistics(json);

            parsePost(json);
            parseMedia(json);

            // Reached only when nothing above threw; it re-enables the like and repost toggles for
            // a freshly parsed item.
            likeAllowed = true;
            repostAllowed = true;

        } catch (JSONException e) {
            Log.e("StreamEntity", "error:", e);
        }
    }

    /**
     * Two items are equal when their entityId strings match. A null entityId on this side throws a
     * NullPointerException, so only populated items, or items given an id, can be compared or
     * hashed.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof StreamEntity) {
            StreamEntity other = (StreamEntity) o;
            if (this.getEntityId().equals(other.getEntityId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getEntityId().hashCode();
    }

    /**
     * The count changes locally with no floor or ceiling, so unlike at 0 gives -1. Each call also
     * clears likeAllowed until enableLike restores it.
     */
    public void like() {
        likeCount++;
        likeAllowed = false;
        likedByUser = true;
    }

    public void unlike() {
        likeCount--;
        likeAllowed = false;
        likedByUser = false;
    }

    /**
     * Works like like and unlike, but for reposts; each call clears repostAllowed until
     * enableRepost is called.
     */
    public void repost() {
        repostCount++;
        repostAllowed = false;
        repostedByUser = true;
    }

    public void unrepost() {
        repostCount--;
        repostAllowed = false;
        repostedByUser = false;
    }

    public int getRank() {
        return rank;
    }

    public boolean isNew() {
        return newBadge;
    }

    /**
     * True only for the exact state string "processing"; a missing state stays null and gives
     * false.
     */
    public boolean isProcessing() {
        return "processing".equals(state);
    }

    public boolean isLikeAllowed() {
        return likeAllowed;
    }

    public boolean isRepostAllowed() {
        return repostAllowed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Falls back to "unknown" when no media was parsed, for example for an unsupported type or a
     * failed parse.
     */
    public String getMediaType() {
        if (media != null) {
            return media.getType();
        }
        return "unknown";
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setRepostCount(int repostCount) {
        this.repostCount = repostCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void enableLike() {
        this.likeAllowed = true;
    }

    public void enableRepost() {
        this.repostAllowed = true;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
