/*
 * Forwards a tap on a search-result item to the adapter's listener, passing the item's original
 * image info. Nothing happens if there is no listener or the item has no original image.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.SearchResultGif;

class GifItemClickListener implements View.OnClickListener {

    final SearchResultGif item;
    final GifSearchAdapter adapter;

    GifItemClickListener(GifSearchAdapter adapter, SearchResultGif item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            SearchResultGif.ImageInfo original = item.getOriginal();
            if (original != null) {
                adapter.listener.onGifClick(original);
            }
        }
    }
}
