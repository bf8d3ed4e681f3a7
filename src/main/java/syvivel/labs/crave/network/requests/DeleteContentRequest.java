/*
 * Builds a request to the content/delete endpoint for one content id. An optional pcid and an
 * optional push message are each added as form fields only when non-null.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class DeleteContentRequest extends RequestBuilder {
    public DeleteContentRequest(String pCId, String cId, String pushMessage) {
        super(2, "https://backend.example///content/delete");
        addFormField("cid", cId);
        if(pCId != null) {
            addFormField("pcid", pCId);
        }

        if(pushMessage != null) {
            addFormField("push_message", pushMessage);
        }
    }

    public static DeleteContentRequest create(String pCId, String cId, String pushMessage) {
        // Only cId is checked for null here; the public constructor skips even that check.
        return (cId != null) ? new DeleteContentRequest(pCId, cId, pushMessage) : null;
    }

    @Override
    public String getTag(){
        return "DeleteContentRequest";
    }
}
