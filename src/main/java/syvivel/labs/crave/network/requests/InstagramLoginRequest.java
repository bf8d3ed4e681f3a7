/*
 * Builds the Instagram login request, posting the access token together with the device language
 * as locale.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Helpers;

public class InstagramLoginRequest extends RequestBuilder{

	private InstagramLoginRequest(String access_token) {
		super(2, "https://api.backend.example///auth/instagram");
        setPost(true);
        // The same token value is sent twice, under both token and access_token.
        addFormField("token", access_token);
        addFormField("access_token", access_token);
        addFormField("locale", Helpers.getDeviceLanguage());
	}

    public static InstagramLoginRequest create(String access_token) {
    	// Only a null token yields null; an empty token is still sent.
    	if(access_token != null) {
    		return new InstagramLoginRequest(access_token);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "InstagramLoginRequest";
	}
}
