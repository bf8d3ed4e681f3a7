/*
 * Builds an upload request to a URL the caller supplies. The file type goes in a form field, and a
 * file under the key "file" and a progress listener are added only when given.
 */
package syvivel.labs.crave.network.requests;

import java.io.File;
import syvivel.labs.crave.network.ProgressListener;
import syvivel.labs.crave.network.RequestBuilder;

public class BinaryUploadRequest extends RequestBuilder {

    private BinaryUploadRequest(String url, String fileType, File file, ProgressListener listener) {
        super(2, url);
        addFormField("file_type", fileType);
        if (listener != null) {
            this.setProgressListener(listener);
        }
        // A null file still produces a request that carries only the file_type field.
        if (file != null) {
            attachFile("file", file);
        }
    }

    public static BinaryUploadRequest create(String url, String fileType, File file, ProgressListener progressListener) {
        return new BinaryUploadRequest(url, fileType, file, progressListener);
    }

    @Override
    public String getTag(){
        return "BinaryUploadRequest";
    }
}
