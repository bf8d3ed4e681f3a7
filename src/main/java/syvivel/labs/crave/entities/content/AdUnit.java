/*
 * Holds one ad entry read from a JSON object, and exposes only its URL and fill-rate key. The opt
 * getters turn missing keys into empty strings or zero.
 */
package syvivel.labs.crave.entities.content;

import org.json.JSONObject;

public class AdUnit {
    private String url;
    private int priority;
    private String fillRateKey;
    private String format;

    public AdUnit(JSONObject unit) {
        url = unit.optString("url");
        priority = unit.optInt("priority");
        fillRateKey = unit.optString("fill_rate_key");
        format = unit.optString("format");
    }

    public String getUrl() {
        return url;
    }

    public String getFillRateKey() {
        return fillRateKey;
    }
}
