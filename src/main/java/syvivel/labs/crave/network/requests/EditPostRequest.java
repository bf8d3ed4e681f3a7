/*
 * Builds a request to the content/edit endpoint. The content id goes into a query parameter, while
 * the text and the two flags go into form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class EditPostRequest extends RequestBuilder {

    private EditPostRequest(String cid, String text, boolean premium, boolean toAll) {
        super(2, "https://backend.example///content/edit");
        addQueryParam("cid", cid);
        // The text field is sent only when it is non-empty.
        if (!TextUtils.isEmpty(text)) {
            addFormField("text", text);
        }
        // Both flags always become "1" or "0". For example, premium true and toAll false give
        // premium=1 and publish=0.
        addFormField("premium", premium ? "1" : "0");
        addFormField("publish", toAll ? "1" : "0");
    }

    public static EditPostRequest create(String cid, String text, boolean premium, boolean toAll) {
        return TextUtils.isEmpty(cid) ? null : new EditPostRequest(cid, text, premium, toAll);
    }

    @Override
    public String getTag(){
        return "EditPostRequest";
    }
}
