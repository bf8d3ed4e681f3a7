/*
 * Parses a banner's background color, text color, text and font size from the "data" object, after
 * the base parser has read the shared fields. Both colors accept Android's hex forms, or a
 * nine-character value whose trailing alpha pair is moved to the front before parsing. Without
 * "data", every banner field keeps its default.
 */
package syvivel.labs.crave.entities.content;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

public class Banner extends BaseContent {
    private int color;
    private int textColor;
    private String text;
    private String fontSize;

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        // This is the banner's own private helper; the base class's helper of the same name has
        // already run inside super.parse2.
        parseId(json);
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getFontSize() {
        return fontSize;
    }

    private void parseId(JSONObject json) {
        JSONObject dataObject = json.optJSONObject("data");

        if (dataObject != null) {
            String colorText = dataObject.optString("color");
            if (!TextUtils.isEmpty(colorText)) {
                // "#RRGGBBAA" is reordered to Android's "#AARRGGBB"
                if (colorText.length() == 9) {
                    // For example, "#11223380" becomes "#80112233", so the alpha pair ends up
                    // first.
                    colorText = "#" + colorText.substring(7, 9) + colorText.substring(1, 7);
                }

                // Color.parseColor throws IllegalArgumentException on text it cannot read, and
                // nothing catches it here. An absent or empty color leaves the field at 0.
                this.color = Color.parseColor(colorText);
            }

            String textColorText = dataObject.optString("text_color");

            if (!TextUtils.isEmpty(textColorText)) {
                if (textColorText.length() == 9) {
                    textColorText = "#" + textColorText.substring(7, 9) + textColorText.substring(1, 7);
                }

                textColor = Color.parseColor(textColorText);
            }

            text = dataObject.optString("text");
            fontSize = dataObject.optString("font_size");
        }
    }
}
