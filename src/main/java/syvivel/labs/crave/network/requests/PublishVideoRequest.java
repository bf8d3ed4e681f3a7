/*
 * Builds the publish request for an uploaded video, sending its thumbnail, dimensions and
 * duration, plus an optional trim range and optional title, with the post flag set.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishVideoRequest extends RequestBuilder {

    private PublishVideoRequest(String file_id, String thumbnail_file_id, String media_title, int width, int height, int duration, double trimStart, double trimEnd) {
        super(2, "https://api.backend.example///media/upload_video");
        setPost(true);
        addFormField("file_id", file_id);
        addFormField("thumbnail_file_id", thumbnail_file_id);
        // Width, height and duration become decimal strings, so 1280 gives width=1280.
        addFormField("width", Integer.toString(width));
        addFormField("height", Integer.toString(height));
        addFormField("duration", Integer.toString(duration));
        // The trim pair is sent only when trimEnd is positive: trimStart 2.0 with trimEnd 0.0
        // sends neither, while 1.5 and 8.0 give trim_start=1.5 and trim_end=8.0.
        if(trimEnd > 0) {
            addFormField("trim_start", Double.toString(trimStart));
            addFormField("trim_end", Double.toString(trimEnd));
        }
        // A null or empty title is left out.
        if(!TextUtils.isEmpty(media_title)){
        	addFormField("media_title", media_title);
        }
    }

    public static PublishVideoRequest create(
            String file_id,
            String thumbnail_file_id,
            String media_title,
            int width,
            int height,
            int duration,
            double trimStart,
            double trimEnd) {
    	// None of the arguments is checked before construction.
    	return new PublishVideoRequest(file_id, thumbnail_file_id, media_title, width, height, duration, trimStart, trimEnd);
    }


	@Override
	public String getTag() {
		return "PublishVideoRequest";
	}
}
