/*
 * Reports a MembersPresenter request outcome: any failure shows error code 55 through
 * showErrorCode2, and any reply, whatever its content, shows the restore-complete state.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class ResultCallback implements ResponseListener {
    final MembersPresenter presenter;

    ResultCallback(MembersPresenter membersPresenter) {
        presenter = membersPresenter;
    }

    @Override
    public void onError(Exception ex) {
        presenter.view.showErrorCode2(55);
    }

    @Override
    public void onSuccess(JSONObject response) {
        presenter.view.showRestoreComplete();
    }
}
