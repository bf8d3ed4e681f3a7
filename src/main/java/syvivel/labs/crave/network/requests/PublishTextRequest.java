/*
 * Builds the publish request for a text post with a background color, a text color and a font
 * size.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishTextRequest extends RequestBuilder {

    private PublishTextRequest(String text, String color, String font_color, String font_size) {
        super(2, "https://api.backend.example///media/upload_text");
        addFormField("text", text);
        addFormField("font_size", font_size);
        addFormField("color", color);
        // font_color is sent under the field name text_color.
        addFormField("text_color", font_color);
    }

    public static PublishTextRequest create(String text, String color, String font_color, String font_size) {
        // text must be non-empty and font_size exactly "small", "medium" or "large", matched
        // case-sensitively, so "Large" or null returns null; the colors are not checked.
        if(!TextUtils.isEmpty(text) && font_size != null) {
            if (font_size.equals("small") || font_size.equals("medium") || font_size.equals("large"))
                return new PublishTextRequest(text, color, font_color, font_size);
        }
        return null;
    }

    @Override
    public String getTag() {
        return "PublishTextRequest";
    }
}
