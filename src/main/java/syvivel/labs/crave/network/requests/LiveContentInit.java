/*
 * Builds the live content init request; the factory accepts any content id, including null.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveContentInit extends RequestBuilder {

    private LiveContentInit(String content_id) {
        super(2, "https://api.backend.example///live-content/init");
        // A null content_id sends the request with no pcid field rather than failing.
        if (content_id != null) {
            addFormField("pcid", content_id);
        }
    }

    public static LiveContentInit create(String content_id) {
        return new LiveContentInit(content_id);
    }

    @Override
    public String getTag() {
        return "LiveContentInit";
    }
}
