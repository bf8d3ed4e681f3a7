// Stand-in for the Lanbevio (Kickflip) SDK's S3UploadEvent: a segment file has been uploaded to a URL at a byte rate.
package io.lanbevio.sdk.event;

import java.io.File;

public class S3UploadEvent {
    final File file;
    final String destinationUrl;
    final int uploadByteRate;

    public S3UploadEvent(File file, String destinationUrl, int uploadByteRate) {
        this.file = file;
        this.destinationUrl = destinationUrl;
        this.uploadByteRate = uploadByteRate;
    }
}
