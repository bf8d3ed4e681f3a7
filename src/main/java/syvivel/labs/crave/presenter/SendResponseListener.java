/*
 * Listener for requests sent by an AnalyticsTracker: a successful send is logged, while an error
 * produces no log entry or further callback.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.response.ResponseListener;

class SendResponseListener implements ResponseListener {

    @Override
    public void onError(Exception e) {
        e.toString();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger2.log("Send completed.");
    }

    SendResponseListener(AnalyticsTracker this$0) {
        super();
        sender = this$0;
    }

    final AnalyticsTracker sender;
}
