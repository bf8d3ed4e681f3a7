/*
 * Builds the publish request for an uploaded GIF, sending its file id and dimensions plus an
 * optional title, with the post flag set.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishGifRequest extends RequestBuilder {

    private PublishGifRequest(String file_id, String media_title, int width, int height) {
        super(2, "https://api.backend.example///media/upload_gif");
        setPost(true);
        addFormField("file_id", file_id);
        // Dimensions become decimal strings: 480 by 270 gives width=480 and height=270.
        addFormField("width", Integer.toString(width));
        addFormField("height", Integer.toString(height));
        // A null or empty title is left out.
        if(!TextUtils.isEmpty(media_title)){
        	addFormField("media_title", media_title);
        }
    }

    public static PublishGifRequest create(String file_id, String media_title, int width, int height) {
    	// No argument is checked, so a null file_id is passed on.
    	return new PublishGifRequest(file_id, media_title, width, height);
    }


	@Override
	public String getTag() {
		return "PublishGifRequest";
	}
}
