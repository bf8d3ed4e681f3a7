/*
 * Callback pair: onError receives an exception and onSuccess receives a JSONObject.
 */
package syvivel.labs.crave.network.response;

import org.json.JSONObject;

public interface ResponseListener {

    public void onError(Exception ex);

    public void onSuccess(JSONObject response);
}
