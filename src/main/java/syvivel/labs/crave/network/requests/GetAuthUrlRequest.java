/*
 * Builds the social auth URL request for a provider, whose name is formatted into the last path
 * segment.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class GetAuthUrlRequest extends RequestBuilder {

    private GetAuthUrlRequest(String provider) {
        super(1, String.format("https://api.backend.example///social/auth/%s", provider));
    }

    public static GetAuthUrlRequest create(String provider) {
        // TextUtils.isEmpty rejects both a null and an empty provider, returning null rather than
        // building a path that ends in a bare slash.
        if (TextUtils.isEmpty(provider)) return null;
        return new GetAuthUrlRequest(provider);
    }

    @Override
    public String getTag() {
        return "GetAuthUrlRequest";
    }

}
