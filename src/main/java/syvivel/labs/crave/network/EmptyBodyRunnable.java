/*
 * Delivers a "Response.body() is null." error to the listener when a response arrives without a
 * body.
 */
package syvivel.labs.crave.network;

class EmptyBodyRunnable implements Runnable {

    final ResponseCallback parent;

    EmptyBodyRunnable(ResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.callback.onError(new Exception("Response.body() is null."));
    }
}
