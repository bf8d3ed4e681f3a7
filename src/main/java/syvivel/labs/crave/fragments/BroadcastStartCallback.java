/*
 * Handles the server's reply to a broadcast start request made by CraveBroadcastFragment.
 * Transport exceptions and API errors carried inside a successful reply both become a message for
 * the fragment's server response listener. A start without an error causes no action here.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class BroadcastStartCallback implements ResponseListener {

    final CraveBroadcastFragment fragment;

    BroadcastStartCallback(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        // When no listener is set, the error is dropped.
        if (fragment.mServerResponseListener != null) {
            fragment.mServerResponseListener.showMessage(e.toString());
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A reply that arrives successfully can still hold an API error, so the JSON is wrapped
        // and checked.
        ApiResponse startResponse = new ApiResponse(response);
        if (startResponse.hasError()) {
            if (fragment.mServerResponseListener != null) {
                fragment.mServerResponseListener.showMessage(startResponse.getError().getMessage());
            }
        }
    }
}
