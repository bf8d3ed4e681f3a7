/*
 * Handles the reply to a broadcast stop request for CraveBroadcastFragment. Both outcomes clear
 * mLiveStopRequestSent. Results reach the fragment's listener only when the fragment was not
 * stopped in the background and a listener is set: an error as a message, a success as a parsed
 * PublishPostResponse.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.PublishPostResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class BroadcastStopCallback implements ResponseListener {

    final CraveBroadcastFragment fragment;

    BroadcastStopCallback(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        // The flag is cleared before the visibility check, so it resets even when nothing is
        // shown.
        fragment.mLiveStopRequestSent = false;
        if (!fragment.isStoppedInBackground() && fragment.mServerResponseListener != null) {
            fragment.mServerResponseListener.showMessage(e.toString());
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        fragment.mLiveStopRequestSent = false;
        if (!fragment.isStoppedInBackground() && fragment.mServerResponseListener != null) {
            // The reply is parsed only when it will be passed on.
            PublishPostResponse stopResponse = new PublishPostResponse(response);
            fragment.mServerResponseListener.onStopResponse(stopResponse);
        }
    }
}
