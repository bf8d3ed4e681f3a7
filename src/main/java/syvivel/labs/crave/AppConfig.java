/*
 * Loads config.json from the app assets once per process and exposes its id and analytics values.
 * getInstance builds the single instance under a lock on the first call. The constructor reads the
 * whole file into a JSONObject and then copies its fields.
 */
package syvivel.labs.crave;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.ViewMode;

public class AppConfig {
    private static AppConfig instance = null;
    private static Object lock = new Object();

    private String name;
    private ViewMode theme;

    private String id;
    private String analytics; // Google Analytics ID.

    /**
     * The context is used only on the first call; later calls return the stored instance whatever
     * context they pass.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppConfig(context);
                }
            }
        }

        return instance;
    }

    private AppConfig(Context context) {
        JSONObject json = readConfigFile(context);
        parseConfiguration(json);
    }

    private void parseConfiguration(JSONObject json) {
        // Fields are read in order, so a missing key stops reading at that point: with no "id"
        // key, name and theme are set but id and analytics stay null.
        try {
            this.name = json.getString("name");
            // The theme string must match a ViewMode constant name exactly.
            this.theme = ViewMode.valueOf(json.getString("theme"));

            this.id = json.getString("id");
            this.analytics = json.getString("analytics");
        } catch (JSONException e) {
            Log.e("parseConfiguration", "unable to parse", e);
        }
    }

    private JSONObject readConfigFile(Context context) {
        try {
            AssetManager assets = context.getAssets();
            InputStream stream = assets.open("config.json");
            InputStreamReader streamReader = new InputStreamReader(stream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            StringBuilder jsonString = new StringBuilder();

            String line;
            // Lines are joined without separators, which JSON parsing accepts because newlines
            // between tokens are only whitespace.
            while ((line = bufferedReader.readLine()) != null) {
                jsonString.append(line);
            }

            JSONObject json = new JSONObject(jsonString.toString());
            return json;

        } catch (IOException ex) {
            Log.e("loadConfiguration", "unable to load file", ex);
        } catch (JSONException e) {
            Log.e("loadConfiguration", "unable to load file", e);
        }

        return null;
    }

    public String getId() {
        return id;
    }

    public String getAnalyticsId() {
        return analytics;
    }
}
