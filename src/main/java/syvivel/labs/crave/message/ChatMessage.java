/*
 * Models one chat message and builds it from server JSON, from a message typed by the current
 * user, from a host-authored welcome or as an empty placeholder. Each source except the empty one
 * flattens its data into a string-keyed map for the map constructor. That constructor copies
 * fields, reads 0/1 Long flags as booleans and derives the type from the media type first, then
 * the system text. Welcome texts are string resources chosen by the stream's media type, a host
 * flag and a per-room first-visit flag kept in shared preferences.
 */
package syvivel.labs.crave.message;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.khittv.khittv.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;

public class ChatMessage {
    /**
     * Type codes held in messageType. The map constructor sets 1 to 4 and 6 to 8; empty() and
     * newLiveMessage overwrite the type with -1 and 5 after construction.
     */
    public static final int MESSAGE_TYPE_EMPTY = -1;
    public static final int MESSAGE_TYPE_SIMPLE_TEXT = 1;
    public static final int MESSAGE_TYPE_IMAGE = 2;
    public static final int MESSAGE_TYPE_VIDEO = 3;
    public static final int MESSAGE_TYPE_GIF = 4;
    public static final int MESSAGE_TYPE_WELCOME = 5;
    public static final int MESSAGE_TYPE_MEMBER_JOINED = 6;
    public static final int MESSAGE_TYPE_FAN_JOINED = 7;
    public static final int MESSAGE_TYPE_AUTHOR_JOINED = 8;

    /**
     * Changed only through setPinned, so every message starts unpinned.
     */
    private boolean pinned;
    private String text;
    private boolean isMember;
    private boolean isPremium;
    /**
     * isRecommended and isDeleted both come from the single "mod" value, so at most one of them is
     * true.
     */
    private boolean isRecommended;
    private boolean isDeleted;
    private String messageId;
    private long timestamp;
    private String fullname;
    private String imageUrl;
    private String userId;
    /**
     * Raw "system" value. A non-empty value equal to one of the joined keywords selects a joined
     * type, but only when no photo, video or gif media is present.
     */
    private String systemMessage;
    private int messageType;
    /**
     * mediaData is the "data" sub-map of media; both stay null for a message without media.
     */
    private HashMap<String, Object> mediaData;
    private HashMap<String, Object> media;

    /**
     * Copies the JSON fields into the map shape the constructor expects. Every exception is caught
     * and printed, so the result is null when a required field is missing or has the wrong type.
     * contentId, userId and isMember are required; the other top-level fields fall back to empty
     * text, 0 or false. When "media" is present, its type, id, data.url and data.thumbnails.small
     * are required as well. Booleans become 1L or 0L because the constructor reads flags as Long.
     */
    public static ChatMessage fromJson(JSONObject jsonObject) {
        ChatMessage chatMessage = null;
        try {
            HashMap<String, Object> message = new HashMap<>();
            message.put("contentId", jsonObject.getString("contentId"));
            message.put("time", jsonObject.optLong("time"));
            message.put("text", jsonObject.optString("text"));
            message.put("userId", jsonObject.getString("userId"));
            message.put("fullname", jsonObject.optString("fullname"));
            message.put("imageUrl", jsonObject.optString("imageUrl"));
            message.put("isPremium", jsonObject.optBoolean("isPremium") ? 1L : 0L);
            // getBoolean throws when isMember is absent, so such a message comes back as null.
            message.put("isMember", !jsonObject.getBoolean("isMember") ? 0L : 1L);

            if (jsonObject.has("media")) {
                JSONObject object = jsonObject.getJSONObject("media");
                HashMap<String, Object> mediaObject = new HashMap<>();
                mediaObject.put("type", object.getString("type"));
                mediaObject.put("id", object.getLong("id"));

                HashMap<String, Object> mediaData = new HashMap<>();
                JSONObject data = object.getJSONObject("data");
                mediaData.put("thumbnail", data.getJSONObject("thumbnails").getString("small"));
                mediaData.put("url", data.getString("url"));
                mediaData.put("duration", data.optInt("duration"));

                mediaObject.put("data", mediaData);
                message.put("media", mediaObject);
            }
            chatMessage = new ChatMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessage;
    }

    /**
     * Builds an outgoing message from the signed-in user's session. The id is "usermessage" plus
     * the current millis, a local value that applyResponse can later replace with the server id.
     * Media is attached only for a non-empty mediaId, which must parse as a long or a
     * NumberFormatException escapes. Its url is "not_ready" and no duration is set.
     */
    public static ChatMessage newUserMessage(String text, String mediaType, String mediaId, String duration, String thumbnailUrl) {
        UserSession userSession = CraveApplication.getCurrentUser();
        HashMap<String, Object> message = new HashMap<>();
        message.put("contentId", "usermessage" + System.currentTimeMillis());
        message.put("time", System.currentTimeMillis());
        message.put("text", text);
        message.put("userId", userSession.getUserId());
        message.put("fullname", userSession.getFullName());
        message.put("imageUrl", userSession.getPicture());
        message.put("isMember", userSession.isMember() ? 1L : 0L);
        // Premium means only that the premium expiry string is non-empty; it is not compared with
        // the current time.
        message.put("isPremium", !TextUtils.isEmpty(userSession.getProfile().getPremiumExpiresOn()) ? 1L : 0L);

        if (!TextUtils.isEmpty(mediaId)) {
            HashMap<String, Object> mediaObject = new HashMap<>();
            mediaObject.put("type", mediaType); // e.g. photo, video or gif
            mediaObject.put("id", Long.parseLong(mediaId));

            HashMap<String, Object> mediaData = new HashMap<>();
            mediaData.put("thumbnail", thumbnailUrl);
            mediaData.put("url", "not_ready");

            mediaObject.put("data", mediaData);
            message.put("media", mediaObject);
        }
        return new ChatMessage(message);
    }

    /**
     * Builds a room's welcome message. Its author is the stream's host, or the configured primary
     * member when there is no stream or post, and its text is formatted with the current user's
     * name. The welcomeMessage argument is the room name used for the first-visit key, and the
     * built text replaces it. The host profile's member flag picks the artist or fan texts.
     * Because the map has no media or system key, the constructor derives SIMPLE_TEXT, which is
     * then overwritten with WELCOME.
     */
    public static ChatMessage newLiveMessage(String welcomeMessage, StreamEntity liveContentEntity) {
        ChatMessage chatMessage;
        UserSession userSession = CraveApplication.getCurrentUser();
        UserProfile profile = hostProfileOf(liveContentEntity);
        HashMap<String, Object> message = new HashMap<>();
        welcomeMessage = buildWelcomeText(welcomeMessage, liveContentEntity, userSession.getFullName(), profile.isMember());
        message.put("contentId", "usermessage" + System.currentTimeMillis());
        message.put("time", System.currentTimeMillis());
        message.put("text", welcomeMessage);
        message.put("userId", profile.getUsername());
        message.put("fullname", profile.getFullName());
        message.put("imageUrl", profile.getPicture());
        message.put("isMember", profile.isMember() ? 1L : 0L);
        message.put("isPremium", !TextUtils.isEmpty(profile.getPremiumExpiresOn()) ? 1L : 0L);
        chatMessage = new ChatMessage(message);
        chatMessage.messageType = ChatMessage.MESSAGE_TYPE_WELCOME;
        return chatMessage;
    }

    /**
     * Returns the post's author when both the stream and its post exist, otherwise the server
     * configuration's primary member; newLiveMessage dereferences the result.
     */
    public static UserProfile hostProfileOf(StreamEntity liveContentEntity) {
        return liveContentEntity != null && liveContentEntity.getPost() != null ? liveContentEntity.getPost().getAuthor() : ServerConfiguration.getInstance().getPrimaryMember();
    }

    /**
     * Placeholder with id "-1" and type EMPTY. Every other field keeps its default, so text,
     * userId and media are null and timestamp is 0.
     */
    public static ChatMessage empty() {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMessageType(MESSAGE_TYPE_EMPTY);
        return chatMessage;
    }

    private ChatMessage() {
        messageId = "-1";
    }

    /**
     * contentId, time, userId, fullname and imageUrl must be present and non-null, and time must
     * be a Long. A flag is true only for the Long value 1, and a missing flag is false.
     */
    public ChatMessage(HashMap<String, Object> message) {
        this.messageId = message.get("contentId").toString();
        this.timestamp = (long) message.get("time");
        if (message.containsKey("text")) {
            this.text = message.get("text").toString();
        }
        this.userId = message.get("userId").toString();
        this.fullname = message.get("fullname").toString();
        this.imageUrl = message.get("imageUrl").toString();
        Long o = (Long) message.get("isMember");
        this.isMember = o != null && 1L == o;
        o = (Long) message.get("isPremium");
        this.isPremium = o != null && 1L == o;
        // "mod" must be a String if present; any value other than "recommended" or "deleted", or
        // none, leaves both flags false.
        String messageType = (String) message.get("mod");
        this.isRecommended = !TextUtils.isEmpty(messageType) && messageType.equals("recommended");
        this.isDeleted = !TextUtils.isEmpty(messageType) && messageType.equals("deleted");
        if (message.containsKey("system")) {
            this.systemMessage = message.get("system").toString();
        }

        // When present, media must be a HashMap whose "type" is non-null, because the checks below
        // call equals on it.
        if (message.containsKey("media")) {
            this.media = (HashMap<String, Object>) message.get("media");
            this.mediaData = (HashMap<String, Object>) this.media.get("data");
        }

        // E.g. media type "gif" with system "fan_joined" gives GIF, because the media checks run
        // first. A media type other than photo, video or gif falls through to the system and text
        // checks.
        if (media != null && media.get("type").equals("photo")) {
            this.messageType = MESSAGE_TYPE_IMAGE;
        } else if (media != null && media.get("type").equals("video")) {
            this.messageType = MESSAGE_TYPE_VIDEO;
        } else if (media != null && media.get("type").equals("gif")) {
            this.messageType = MESSAGE_TYPE_GIF;
        } else if (!TextUtils.isEmpty(this.systemMessage) && this.systemMessage.matches("member_joined")) {
            this.messageType = MESSAGE_TYPE_MEMBER_JOINED;
        } else if (!TextUtils.isEmpty(this.systemMessage) && this.systemMessage.matches("fan_joined")) {
            this.messageType = MESSAGE_TYPE_FAN_JOINED;
        } else if (!TextUtils.isEmpty(this.systemMessage) && this.systemMessage.matches("author_joined")) {
            this.messageType = MESSAGE_TYPE_AUTHOR_JOINED;
        } else {
            this.messageType = MESSAGE_TYPE_SIMPLE_TEXT;
        }
    }

    /**
     * Overwrites the derived type; empty() and newLiveMessage rely on it to apply their fixed
     * types.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the stored map itself, so a caller's changes to it also show up in this message.
     */
    public HashMap<String, Object> getMedia() {
        return media;
    }

    public String getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    public boolean isMember() {
        return isMember;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public boolean isPremium() {
        return isPremium;
    }

    /**
     * True for any non-empty "system" value, including one that matched no joined keyword and so
     * left the type as text or media.
     */
    public boolean hasSystemMessage() {
        return !TextUtils.isEmpty(this.systemMessage);
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public int getMessageType() {
        return messageType;
    }

    /**
     * Replaces messageId with the int "id" inside the reply's "response" object. A missing
     * response object or an id that cannot be read as an int leaves the id unchanged, and an id of
     * 0 counts as absent too. E.g. {"response":{"id":42}} sets the id to "42".
     */
    public void applyResponse(JSONObject response) {
        int id = 0;
        try {
            JSONObject jsonResponse = response.getJSONObject("response");
            id = jsonResponse.getInt("id");
        } catch (JSONException ignored) {
        }
        if (id != 0) {
            this.messageId = String.valueOf(id);
        }
    }

    // The first visit to a room gets a welcome text, later visits a returning-user text.
    private static String buildWelcomeText(String roomName, StreamEntity liveContentEntity, String currentUserFullname, boolean isHost) {
        String welcomeText;
        final SharedPreferences preferences = CraveApplication.getPreferences();
        // The flag is kept per room name, so a user returning to one room still gets first-visit
        // text in a room not seen before.
        final String key = "IsFirstTimeInAppChat" + roomName;
        // A missing key counts as a first visit. The flag is written false at once with a
        // synchronous commit, so later calls for this room take the returning-user path.
        if (preferences.getBoolean(key, true)) {
            preferences.edit().putBoolean(key, false).commit();
            // On a first visit with stream media, the host flag picks the artist or fan texts by
            // media type; with no stream or no media, the generic chat-room text is used.
            if (liveContentEntity != null && liveContentEntity.getMedia() != null && isHost) {
                int format = -1;
                // Media types map to format codes that pick a resource. Video and youtube_video
                // share one text, as do the two collab types, and an unknown type keeps -1 and
                // gets the chat-room text.
                switch (liveContentEntity.getMedia().getType()) {
                    case "video":
                        format = 0;
                        break;
                    case "photo":
                        format = 3;
                        break;
                    case "gif":
                        format = 2;
                        break;
                    case "youtube_video":
                        format = 1;
                        break;
                    case "video_collab":
                        format = 4;
                        break;
                    case "video_collab_completed":
                        format = 5;
                        break;
                    case "poll":
                        format = 6;
                        break;
                    case "quiz":
                        format = 7;
                        break;
                    case "text":
                        format = 8;
                        break;
                    case "link":
                        format = 9;
                        break;
                    case "live":
                        format = 10;
                        break;
                }
                switch (format) {
                    case 0:
                    case 1:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_video);
                        break;
                    case 2:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_gif);
                        break;
                    case 3:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_photo);
                        break;
                    case 4:
                    case 5:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_collab);
                        break;
                    case 6:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_poll);
                        break;
                    case 7:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_quiz);
                        break;
                    case 8:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_post);
                        break;
                    case 9:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_artist_link);
                        break;
                    case 10:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live);
                        break;
                    default:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_chat_room);
                }
            } else if (liveContentEntity != null && liveContentEntity.getMedia() != null && !isHost) {
                int format = -1;
                // The fan mapping has no "live" case, so a fan's first visit to a live stream gets
                // the generic chat-room text.
                switch (liveContentEntity.getMedia().getType()) {
                    case "video":
                        format = 0;
                        break;
                    case "photo":
                        format = 3;
                        break;
                    case "gif":
                        format = 2;
                        break;
                    case "youtube_video":
                        format = 1;
                        break;
                    case "video_collab":
                        format = 4;
                        break;
                    case "video_collab_completed":
                        format = 5;
                        break;
                    case "poll":
                        format = 6;
                        break;
                    case "quiz":
                        format = 7;
                        break;
                    case "text":
                        format = 8;
                        break;
                    case "link":
                        format = 9;
                        break;
                }
                switch (format) {
                    case 0:
                    case 1:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_video);
                        break;
                    case 2:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_gif);
                        break;
                    case 3:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_photo);
                        break;
                    case 4:
                    case 5:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_collab);
                        break;
                    case 6:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_poll);
                        break;
                    case 7:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_quiz);
                        break;
                    case 8:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_post);
                        break;
                    case 9:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_live_content_fan_link);
                        break;
                    default:
                        welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_chat_room);
                }
            } else {
                welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_welcome_message_chat_room);
            }
        } else {
            // On return visits only the media type matters: "live" gets the live text, any other
            // media the post text, and a missing stream or missing media the chat-room text.
            if (liveContentEntity != null && liveContentEntity.getMedia() != null && liveContentEntity.getMedia().getType().matches("live")) {
                welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_retrun_user_message_live);
            } else if (liveContentEntity != null && liveContentEntity.getMedia() != null) {
                welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_retrun_user_message_live_post);
            } else {
                welcomeText = CraveApplication.getAppContext().getResources().getString(R.string.default_retrun_user_message_chat_room);
            }
        }
        // The chosen text is formatted with the current user's full name; a resource without a
        // format placeholder comes back unchanged.
        return String.format(welcomeText, currentUserFullname);
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
