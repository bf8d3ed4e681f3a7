/*
 * Builds a paged request for the commenters of one content item, with the content id substituted
 * into the URL path.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class CommentersRequest extends RequestBuilder {
    private CommentersRequest(String cid) {
        super(1, "https://backend.example///content/{cid}/commenters".replace("{cid}", cid));
    }

    public static CommentersRequest create(String cid, String page) {
        CommentersRequest request = null;
        // A null cid yields null, which also keeps a null value from reaching String.replace in
        // the constructor.
        if (cid != null) {
            request = new CommentersRequest(cid);
            request.setPageQuery(page);
            // A null, empty or numeric page below 2 calls setPost(true). For example, "1" calls it
            // and "5" does not, and non-numeric text throws NumberFormatException.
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
        return "CommentersRequest";
    }
}
