/*
 * Extends post parsing with live-broadcast details held in the nested "data" object. After the
 * base parse3 fills the common fields, private helpers read the session id, the start time and the
 * broadcast credentials. These helpers share names with BasePost's private parsers, but because
 * they are private in both classes they do not override them: super.parse3 still runs the base
 * versions, and this class then calls its own.
 */
package syvivel.labs.crave.entities.post;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePost extends BasePost {
    String broadcastUsername;
    String broadcastPassword;
    String broadcastStream;
    Date startsAt;
    String sessionId;

    @Override
    public void parse3(JSONObject source) {
        // Runs first, so the shared fields (text, author key, source, creation time) are filled
        // before the live-specific reads.
        super.parse3(source);
        parseAuthor(source);
        parsePostId(source);

        if (source.has("data")) {
            try {
                // Passes the inner data object, so keys are read at that level; a JSONException
                // from one getString stops the remaining fields from being read.
                parseText(source.getJSONObject("data"));
            }
            catch (JSONException e) {
                Log.e("LivePost", "Error", e);
            }
        }
    }

    private void parseText(JSONObject source) throws JSONException {
        if (source.has("broadcast_password")) {
            broadcastPassword = source.getString("broadcast_password");
        }
        if (source.has("session_id")) {
            sessionId = source.getString("session_id");
        }

        if (source.has("broadcast_username")) {
            broadcastUsername = source.getString("broadcast_username");
        }

        if (source.has("broadcast_stream")) {
            broadcastStream = source.getString("broadcast_stream");
        }
    }

    private void parseAuthor(JSONObject source) {
        try {
            // Despite its name, this reads only data.session_id.
            if (source.has("data")) {
                if (source.getJSONObject("data").has("session_id")) {
                    sessionId = source.getJSONObject("data").getString("session_id");
                }
            }
        } catch (JSONException e) {
            Log.e("getSessionId", "unable to get field", e);
        }
    }

    private void parsePostId(JSONObject source) {
        try {
            // Despite its name, this parses data.starts_at as a date-time with no zone suffix in
            // the default time zone; a missing field or a mismatched format leaves startsAt null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            startsAt = sdf.parse(source.getJSONObject("data").getString("starts_at"));
        } catch (ParseException e) {
            Log.e("getStartsAt", "unable to get field", e);
        } catch (JSONException e) {
            Log.e("getStartsAt", "unable to get field", e);
        }
    }
}
