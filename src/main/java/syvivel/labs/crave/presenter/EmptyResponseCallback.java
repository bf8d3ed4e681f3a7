/*
 * Response listener that discards both success and error for requests sent on behalf of a
 * ShareRequestListener; nothing is logged or reported.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class EmptyResponseCallback implements ResponseListener {
    final ShareRequestListener owner;
    EmptyResponseCallback(ShareRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(JSONObject response) {
    }
}
