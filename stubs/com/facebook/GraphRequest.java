// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers the requested fields of the signed-in local account.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the Facebook SDK, which queries the Graph API, executeAsync builds its answer from the
 * token's user id, split at the first space into first and last name.
 */
public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        String name = accessToken.getUserId();
        int space = name.indexOf(' ');
        List<String> fields = Arrays.asList(parameters.getString("fields", "").split(","));
        String[][] profile = {
                {"name", name},
                {"first_name", space < 0 ? name : name.substring(0, space)},
                {"last_name", space < 0 ? "" : name.substring(space + 1)},
                {"gender", ""},
                {"locale", Locale.getDefault().toString()}};
        JSONObject me = new JSONObject();
        try {
            me.put("id", name);
            for (String[] field : profile) {
                if (fields.contains(field[0])) {
                    me.put(field[0], field[1]);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
