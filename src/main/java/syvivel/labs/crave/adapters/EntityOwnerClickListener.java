/*
 * Click handler for a post owner's name or picture that reports the entity and the owner's
 * username to the adapter's listener.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.UserProfile;

class EntityOwnerClickListener implements View.OnClickListener {
    final PostStreamAdapter     adapter;
    final StreamEntity          entity;
    final UserProfile           owner;

    EntityOwnerClickListener(PostStreamAdapter adapter, StreamEntity entity, UserProfile owner) {
        this.adapter = adapter;
        this.entity  = entity;
        this.owner   = owner;
    }

    @Override
    public void onClick(View v) {
        // Neither adapter.listener nor owner is checked, so both must be non-null when the click
        // arrives.
        adapter.listener.onUserClick(entity, owner.getUsername());
    }
}
