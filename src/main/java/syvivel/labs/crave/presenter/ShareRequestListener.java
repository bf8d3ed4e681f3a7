/*
 * Listens for live-node user-count changes and forwards each one unchanged as a
 * LiveContentUsersChanged request through the owning presenter. The reply is discarded by
 * EmptyResponseCallback.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.network.requests.LiveContentUsersChanged;

class ShareRequestListener implements LiveNode.StateListener {

    final ChatPresenter owner;
    ShareRequestListener(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onUsersChanged(String err, int users, boolean eventStatus, boolean reachedLimit) {
        LiveContentUsersChanged request = LiveContentUsersChanged.create(err, users, eventStatus, reachedLimit);
        owner.sendRequest(request, new EmptyResponseCallback(this));
    }
}
