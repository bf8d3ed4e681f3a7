/*
 * Turns a post JSON object into a few fields. parse3 runs separate field parsers, and each one
 * catches its own JSONException, so a missing or malformed field is logged and left at its default
 * while the rest still load. The author is not kept as an object: its profile is stored in
 * EntityCache and only the returned key is held, so getAuthor looks it up again on every call.
 * Getters return null (or "" for text) until parse3 has run.
 */
package syvivel.labs.crave.entities.post;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.EntityCache;

/**
 * Base class for posts
 */
public class BasePost {
    private String postId;
    /**
     * Starts empty, so getText returns "" when the data object has neither a text nor a title
     * entry.
     */
    private String text = "";
    private String creationTime;
    private String source;
    private UserProfile thumbnailProfile;
    private String authorId;

    public String getText() {
        return text;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getSource() {
        return source;
    }

    public UserProfile getAuthor() {
        // Depends on authorId, which only parseAuthor sets; before parsing, or when the JSON had
        // no author, null is passed to the cache.
        return EntityCache.getRecord(authorId);
    }

    public String getAuthorId() {
        return authorId;
    }

    public void parse3(JSONObject source) {
        parsePostId(source);
        parseSource(source);
        parseCreationTime(source);
        parseText(source);
        parseAuthor(source);

        // thumbnail_profile is optional: when it is absent nothing is assigned, and when it is
        // malformed the error is only logged.
        if (source.has("thumbnail_profile"))
            try {
                JSONObject thumbnail = source.getJSONObject("thumbnail_profile");
                thumbnailProfile = new UserProfile(thumbnail);
            } catch (JSONException e) {
                Log.e("BasePost", "Error: ", e);
            }
    }

    private void parseText(JSONObject source) {
        try {
            // data.text takes priority over data.title; for example {"data":{"title":"T"}} yields
            // "T", and a data object with neither leaves text as "".
            if (source.has("data")) {
                if (source.getJSONObject("data").has("text")) {
                    text = source.getJSONObject("data").getString("text");
                } else if (source.getJSONObject("data").has("title")) {
                    text = source.getJSONObject("data").getString("title");
                }
            }
        } catch (JSONException e) {
            Log.e("getText", "unable to get field", e);
        }
    }

    private void parseAuthor(JSONObject source) {
        try {
            if (source.has("author")) {
                UserProfile profile = new UserProfile(source.getJSONObject("author"));
                // The cache returns the key under which the profile is stored, and only that key
                // is kept on the post.
                String key = EntityCache.putRecord(profile);
                authorId = key;
            }
        } catch (JSONException e) {
            Log.e("getAuthor", "unable to get field", e);
        }
    }

    private void parsePostId(JSONObject source) {
        try {
            postId = source.getString("id");
        } catch (JSONException e) {
            Log.e("getId", "unable to get field", e);
        }
    }

    private void parseCreationTime(JSONObject source) {
        try {
            creationTime = source.getString("creation_time");
        } catch (JSONException e) {
            Log.e("getCreateTime", "unable to get field", e);
        }
    }

    private void parseSource(JSONObject source) {
        try {
            this.source = source.getString("source");
        } catch (JSONException e) {
            Log.e("getSource", "unable to get field", e);
        }
    }
}
