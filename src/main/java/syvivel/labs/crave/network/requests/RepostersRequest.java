/*
 * Builds a paged request for the reposters of one content item. The content id is substituted into
 * the URL path, and an optional "only" query parameter can be added.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class RepostersRequest extends RequestBuilder {

    private RepostersRequest(String cid, String fields) {
        super(1, "https://backend.example///content/{cid}/reposters".replace("{cid}", cid));
        // The "only" parameter is sent whenever fields is non-null, so even an empty string is
        // sent.
        if (fields != null) {
            addQueryParam("only", fields);
        }
    }

    public static RepostersRequest create(String cid, String page, String fields) {
        RepostersRequest request = null;
        if (cid != null) {
            request = new RepostersRequest(cid, fields);
            request.setPageQuery(page);
            // A null, empty or numeric page below 2 calls setPost(true). A page of "2" or higher
            // does not, and non-numeric text throws NumberFormatException.
            if (page == null || "".equals(page)) {
                request.setPost(true);
            } else if (Integer.valueOf(page) < 2) {
                request.setPost(true);
            }
        }
        return request;
    }

    @Override
    public String getTag(){
        return "RepostersRequest";
    }
}
