/*
 * Picasso callback for the thumbnail load. It keeps the listener that started the load and takes
 * no action on success or error.
 */
package syvivel.labs.crave.fragments.content;

import com.squareup.picasso.Callback;

class ThumbnailLoadCallback implements Callback {
    final ThumbnailLoadListener parent;

    ThumbnailLoadCallback(ThumbnailLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {


    }
}
