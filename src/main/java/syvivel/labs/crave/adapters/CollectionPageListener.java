/*
 * Handles page changes in a post collection carousel. It reports the shown post's reference to the
 * adapter's listener and records the page in the adapter's collectionPositions map under the outer
 * entity's id.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.customviews.CollectionRecyclerView;
import syvivel.labs.crave.entities.StreamEntity;

class CollectionPageListener implements CollectionRecyclerView.OnPageChangedListener {
    final PostStreamAdapter     adapter;
    final PostCollectionAdapter source;
    final StreamEntity          entity;

    CollectionPageListener(PostStreamAdapter adapter, PostCollectionAdapter source, StreamEntity entity){
        this.adapter = adapter;
        this.source = source;
        this.entity = entity;
    }

    @Override
    public void onPageChanged(int page) {
        // The callback is skipped when there is no source or listener, but the page is still
        // recorded below.
        if (source != null && adapter.listener != null) {
            String entityId = source.getPostId(page);
            PostBatch.PostRef ref = new PostBatch.PostRef(entityId, source.getAdapterId());
            adapter.listener.onCollectionPageChanged(page, ref);
        }

        // Keyed by the outer entity's id, so each change overwrites the last and only the latest
        // page is kept.
        adapter.collectionPositions.put(entity.getEntityId(), page);
    }
}
