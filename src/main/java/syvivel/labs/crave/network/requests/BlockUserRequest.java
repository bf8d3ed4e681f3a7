/*
 * Builds a request to the blockuser endpoint with the user id in uid and the flag in da, sent as
 * "1" when block is true and "0" when false.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class BlockUserRequest extends RequestBuilder {

    private BlockUserRequest(String userId, boolean block) {
        super(2, "https://backend.example///blockuser");
        addFormField("uid", userId);
        addFormField("da", block ? "1" : "0");
    }

    public static BlockUserRequest create(String userId, boolean block) {
        // A null user id yields null rather than a request.
        return (userId != null) ? new BlockUserRequest(userId, block) : null;
    }

    @Override
    public String getTag(){
        return "BlockUserRequest";
    }
}
