/*
 * Delivers an "invalid response" error to the listener when OkHttp hands ResponseCallback a null
 * response.
 */
package syvivel.labs.crave.network;

class InvalidResponseRunnable implements Runnable {
    final ResponseCallback callback;

    InvalidResponseRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.callback.onError(new Exception("invalid response"));
    }
}
