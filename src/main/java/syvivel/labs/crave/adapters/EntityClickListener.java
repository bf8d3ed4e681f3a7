/*
 * Click handler that opens one stream entity through the adapter's listener, dropping the click
 * when no listener is set. The entity is fixed at construction, so a rebound row needs a new
 * instance.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.StreamEntity;

class EntityClickListener implements View.OnClickListener {
    final PostStreamAdapter         adapter;
    final StreamEntity              entity;

    EntityClickListener(PostStreamAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity  = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onEntityClick(entity);
    }
}
