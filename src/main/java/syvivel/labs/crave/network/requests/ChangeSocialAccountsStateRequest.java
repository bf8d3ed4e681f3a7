/*
 * Builds a request to the social/accounts/change endpoint that sends the caller's targets string
 * as one form field.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class ChangeSocialAccountsStateRequest extends RequestBuilder {

    private ChangeSocialAccountsStateRequest(String targets) {
        super(2, "https://backend.example///social/accounts/change");
        addFormField("targets", targets);
    }

    public static ChangeSocialAccountsStateRequest create(String targets) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields null instead of
        // a request.
        return TextUtils.isEmpty(targets) ? null : new ChangeSocialAccountsStateRequest(targets);
    }

    @Override
    public String getTag(){
        return "ChangeSocialAccountsStateRequest";
    }
}
