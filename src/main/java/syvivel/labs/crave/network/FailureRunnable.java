/*
 * Carries the transport IOException from OkHttp's failure callback to the listener's onError on
 * the handler's thread.
 */
package syvivel.labs.crave.network;

import java.io.IOException;

class FailureRunnable implements Runnable {

    final ResponseCallback parent;
    final IOException ioe;

    FailureRunnable(ResponseCallback parent, IOException ioe) {
        this.parent = parent;
        this.ioe = ioe;
    }

    @Override
    public void run() {
        parent.callback.onError(ioe);
    }
}
