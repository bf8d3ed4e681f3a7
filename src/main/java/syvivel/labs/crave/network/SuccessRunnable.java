/*
 * Hands the parsed JSON object to the listener's onSuccess on the handler's thread;
 * ResponseCallback creates it only when a listener exists.
 */
package syvivel.labs.crave.network;

import org.json.JSONObject;

class SuccessRunnable implements Runnable {

    final ResponseCallback parent;
    final JSONObject json;

    SuccessRunnable(ResponseCallback parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        parent.callback.onSuccess(json);
    }
}
