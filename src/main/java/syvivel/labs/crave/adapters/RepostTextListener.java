/*
 * Relays card-bound events from a nested post collection to the stream adapter, adding the outer
 * entity, that entity's media and the source collection adapter.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.entities.StreamEntity;

class RepostTextListener implements PostCollectionAdapter.PostCollectionListener {
    final PostStreamAdapter         adapter;
    final StreamEntity              entity;
    final PostCollectionAdapter     source;

    RepostTextListener(PostStreamAdapter adapter, PostCollectionAdapter source, StreamEntity entity) {
        this.adapter = adapter;
        this.source  = source;
        this.entity  = entity;
    }


    /**
     * Load-more requests from the nested collection are not acted on.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onCardBound(String collectionId) {
        // Skipped when no listener is set; the collection id is passed through unchanged.
        if (adapter.listener != null)
            adapter.listener.onCollectionCardBound(source, entity, entity.getMedia(), collectionId);

    }
}
