/*
 * Turns a validation request's reply into view callbacks. onValidated is called only when
 * ApiResponse reports no error, and onValidationFailed for an API error or a transport error. No
 * call is made while the view is null.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ValidationCallback implements ResponseListener {
    final ChatPresenter owner;
    ValidationCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        if (owner.view != null) {
            owner.view.onValidationFailed();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiResponse success = new ApiResponse(response);
        if (!success.hasError()) {
            if (owner.view != null) {
                owner.view.onValidated();
            }
        }
        else {
            if (owner.view != null) {
                owner.view.onValidationFailed();
            }
        }
    }
}
