/*
 * Handles one page of the activity stream. It parses the JSON into an ActivityResponse, appends
 * the notifications to the adapter and stores the next cursor. It then stops the list's loading
 * footer and the pull-to-refresh spinner.
 */
package syvivel.labs.crave.fragments;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ActivityResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class PageResponseCallback implements ResponseListener {
    final ActivityStreamFragment owner;

    PageResponseCallback(ActivityStreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception error) {
        owner.refreshLayout.setRefreshing(false);
        // A failed request stops the spinner and shows the error footer.
        owner.streamList.showErrorFooter();
    }

    @Override
    public void onSuccess(JSONObject object) {
        final ActivityResponse as = new ActivityResponse(object);
        if (!as.hasError()) {
            owner.adapter.appendItems(as.getNotifications());
            owner.cursor = as.getMessage();
            // A missing cursor is stored as an empty string rather than null.
            if (owner.cursor == null) {
                owner.cursor = "";
            }
        }

        // Runs even when the reply reports an error, so the loading state always ends.
        owner.streamList.setFetching(false);
        owner.refreshLayout.setRefreshing(false);
    }
}
