// Stand-in for anjlab's in-app billing SkuDetails (1.0.44 field names), read from Play's SKU JSON.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String productId;
    public final String title;
    public final String description;
    public final String currency;
    public final Double priceValue;
    public final String priceText;

    public SkuDetails(JSONObject source) throws JSONException {
        productId = source.getString("productId");
        title = source.optString("title");
        description = source.optString("description");
        currency = source.optString("price_currency_code");
        // A missing price_amount_micros gives NaN here, since optDouble defaults to NaN; anjlab
        // reads it with optLong, giving 0.
        priceValue = source.optDouble("price_amount_micros") / 1000000;
        priceText = source.optString("price");
    }
}
