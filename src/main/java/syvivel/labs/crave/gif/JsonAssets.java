/*
 * Reads a bundled asset through the application context's AssetManager and parses its text as a
 * JSON array.
 */
package syvivel.labs.crave.gif;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

import syvivel.labs.crave.CraveApplication;

public class JsonAssets {

    /**
     * Any failure, whether a missing asset, a read error or text that is not a JSON array, is
     * logged and yields null, so callers must check for null.
     */
    public static JSONArray loadJsonArray(String name) {
        try {
            String json = readAssetText(name);
            if (json != null) {
                JSONArray array = new JSONArray(json);
                return array;
            }
        }
        catch (Exception ex) {
            Log.e("JsonUtils", ex.toString());
        }
        return null;
    }

    private static String readAssetText(String name) throws IOException {
        AssetManager assetManager = CraveApplication.getAppContext().getAssets();
        InputStream input = assetManager.open(name);
        // The buffer is sized by available() and filled by a single read, and the bytes are
        // decoded as UTF-8.
        byte[] buffer = new byte[input.available()];
        input.read(buffer);
        input.close();
        String text = new String(buffer, "UTF-8");
        return text;
    }

}
