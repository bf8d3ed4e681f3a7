/*
 * Builds a request that publishes a link, which is sent as form field link.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishLinkRequest extends RequestBuilder {

    private PublishLinkRequest(String link) {
        super(2, "https://api.backend.example///media/upload_link");
        addFormField("link", link);
    }

    public static PublishLinkRequest create(String link) {
    	// Only a null link is rejected; an empty string still builds a request.
    	if(link != null) {
    		return new PublishLinkRequest(link);
    	}
    	return null;
    }


	@Override
	public String getTag() {
		return "PublishLinkRequest";
	}
}
