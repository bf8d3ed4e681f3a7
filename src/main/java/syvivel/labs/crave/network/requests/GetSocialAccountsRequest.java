/*
 * Builds the social accounts query, in which the two boolean flags are added unconditionally and
 * the media type and account id are added only when non-empty.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class GetSocialAccountsRequest extends RequestBuilder {

    private GetSocialAccountsRequest(boolean validateTokens, boolean onlyActive, String socialAccountId, String media_type) {
        super(1, "https://api.backend.example///social/accounts");

        // Booleans are sent as "1" or "0": validateTokens true with onlyActive false gives
        // validate_tokens=1 and only_active=0.
        addQueryParam("validate_tokens", validateTokens ? "1" : "0");
        addQueryParam("only_active", onlyActive ? "1" : "0");

        // A null or empty media type is skipped rather than sent as an empty parameter.
        if (!TextUtils.isEmpty(media_type))
            addQueryParam("media_type", media_type);

        // The account id follows the same rule, so passing null asks for accounts without that
        // filter.
        if (!TextUtils.isEmpty(socialAccountId))
            addQueryParam("social_account_id", socialAccountId);
    }

    public static GetSocialAccountsRequest create(boolean validateTokens, boolean onlyActive, String socialAccountId, String media_type) {
        return new GetSocialAccountsRequest(validateTokens, onlyActive, socialAccountId, media_type);
    }

    @Override
    public String getTag() {
        return "GetSocialAccountsRequest";
    }

}
