/*
 * Builds a request to the profile/update_picture endpoint that attaches one image under img.
 * create returns null for a null file, so the private constructor only ever receives a non-null
 * file.
 */
package syvivel.labs.crave.network.requests;

import java.io.File;
import syvivel.labs.crave.network.RequestBuilder;

public class UpdateProfilePictureRequest extends RequestBuilder {

    private UpdateProfilePictureRequest(File file) {
        super(2, "https://backend.example///profile/update_picture");
        attachFile("img", file);
    }

    public static UpdateProfilePictureRequest create(File file) {
        return file != null ? new UpdateProfilePictureRequest(file) : null;
    }

    @Override
    public String getTag(){
        return "UpdateProfilePictureRequest";
    }
}
