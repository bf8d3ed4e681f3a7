/*
 * Builds a request to the updatecoverphoto endpoint that attaches one image file under the key
 * img. create returns null for a null file, so attachFile never receives null.
 */
package syvivel.labs.crave.network.requests;

import java.io.File;
import syvivel.labs.crave.network.RequestBuilder;

public class UpdateCoverPhotoRequest extends RequestBuilder {

    private UpdateCoverPhotoRequest(File file) {
        super(2, "https://backend.example///updatecoverphoto");
        attachFile("img", file);
    }

    public static UpdateCoverPhotoRequest create(File file) {
        return file != null ? new UpdateCoverPhotoRequest(file) : null;
    }

    @Override
    public String getTag(){
        return "UpdateCoverPhotoRequest";
    }
}
