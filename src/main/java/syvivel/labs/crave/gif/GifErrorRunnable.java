/*
 * Reports a failed load: when run, it passes the owner's url and this message to the owner's
 * listener, but only if one is set.
 */
package syvivel.labs.crave.gif;

class GifErrorRunnable implements Runnable {
    final GifDownloadThread owner;
    final String message;

    GifErrorRunnable(GifDownloadThread owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        if (owner.listener != null) {
            owner.listener.onError(owner.url, message);
        }
    }
}
