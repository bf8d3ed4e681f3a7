/*
 * Passes the JSONException from parsing a response body to the listener's onError, run on the
 * handler's thread.
 */
package syvivel.labs.crave.network;

import org.json.JSONException;

class JsonErrorRunnable implements Runnable {

    final ResponseCallback parent;
    final JSONException jsone;

    JsonErrorRunnable(ResponseCallback parent, JSONException jsone) {
        this.parent = parent;
        this.jsone = jsone;
    }

    @Override
    public void run() {
        parent.callback.onError(jsone);
    }
}
