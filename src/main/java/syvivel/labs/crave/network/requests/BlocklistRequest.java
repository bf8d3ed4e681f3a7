/*
 * Builds a paged request for the blocklist endpoint.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class BlocklistRequest extends RequestBuilder {
    private BlocklistRequest() {
        super(1, "https://backend.example///blocklist");
    }

    public static BlocklistRequest create(String page) {
        BlocklistRequest request = new BlocklistRequest();
        request.setPageQuery(page);

        // setPost(true) is called for a null, empty or numeric page below 2. For example, "1"
        // calls it and "3" does not, while a non-numeric page such as "abc" throws
        // NumberFormatException from Integer.valueOf.
        if (page == null || "".equals(page)) {
            request.setPost(true);
        } else if (Integer.valueOf(page) < 2) {
            request.setPost(true);
        }

        return request;
    }

    @Override
    public String getTag(){
        return "BlocklistRequest";
    }
}
