/*
 * Passes link taps from a LinkableTextView to the adapter's listener for one stream entity,
 * sending name links and user-list links to separate callbacks.
 */
package syvivel.labs.crave.adapters;

import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UsersListFragment;

class EntityLinkListener implements LinkableTextView.LinkListener {
    final PostStreamAdapter     adapter;
    final StreamEntity          entity;

    EntityLinkListener(PostStreamAdapter adapter, StreamEntity entity) {
        this.adapter = adapter;
        this.entity  = entity;
    }

    @Override
    public void onNameClick(String name, String hrefFull) {
        // Passes the bound entity with the full href of the tapped name; adapter.listener is used
        // without a null check, so it must be set before a link fires.
        adapter.listener.onUserClick(entity, hrefFull);
    }

    @Override
    public void onUserListClick(String streamEntityId, UsersListFragment.ListType listType) {
        // Forwards only the id and list type carried by the link; the bound entity is not used
        // here.
        adapter.listener.showUsersList(streamEntityId, listType);
    }

    @Override
    public void onObjectClick(Object object) {}
}
