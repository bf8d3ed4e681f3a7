/*
 * When run, it first shows the GifDrawable in the view through the owner's displayGif, then
 * reports the owner's url and the drawable to onGifLoaded if a listener is set.
 */
package syvivel.labs.crave.gif;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

class GifLoadedRunnable implements Runnable {
    final GifDownloadThread owner;
    final View view;
    final GifDrawable gif;

    GifLoadedRunnable(GifDownloadThread owner, View view, GifDrawable gif) {
        this.owner = owner;
        this.view = view;
        this.gif = gif;
    }

    public void run() {
        owner.displayGif(view, gif);
        if (owner.listener != null ) {
            owner.listener.onGifLoaded(owner.url, gif);
        }
    }
}
