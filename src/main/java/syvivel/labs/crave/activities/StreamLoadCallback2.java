/*
 * Appends one page of stream results to a PostCollectionAdapter. Entities go into EntityCache, the
 * next-page cursor becomes the adapter's focused id, the new ids are added, and the list redraws.
 * Errors are only logged.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.adapters.PostCollectionAdapter;
import syvivel.labs.crave.network.response.PagedResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Logger2;

class StreamLoadCallback2 implements ResponseListener {
    final CraveStreamActivity activity;
    final PostCollectionAdapter adapter;
    final String query;

    StreamLoadCallback2(CraveStreamActivity activity, PostCollectionAdapter adapter, String query) {
        this.activity = activity;
        this.adapter = adapter;
        this.query = query;
    }

    @Override
    public void onError(Exception error) {
        Logger2.log(error);
    }

    @Override
    public void onSuccess(JSONObject result) {
        PagedResponse response = new PagedResponse(result);
        if (!response.hasError()) {
            if (response.getCount() > 0) {
                // save the entities into a cache
                EntityCache.putItemsFrom(response.getContents());
                // update the feed state
                adapter.setFocusedId(response.getNext());
                adapter.addItems(response.getIds());
                adapter.notifyDataSetChanged();
            } else {
                // An empty page sets the focused id to null, leaving no cursor for a further page;
                // the cast picks the String overload for the null argument.
                adapter.setFocusedId((String) null);
            }

            // With an empty query the listener is asked to load more after every successful page,
            // including an empty one. A null query does not match.
            if ("".equals(query) && adapter.getListener() != null) {
                adapter.getListener().onLoadMore();
            }
        }
    }
}
