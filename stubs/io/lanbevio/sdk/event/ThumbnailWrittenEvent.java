// Stand-in for the Lanbevio (Kickflip) SDK's ThumbnailWrittenEvent: a preview thumbnail has been written to a file.
package io.lanbevio.sdk.event;

import java.io.File;

public class ThumbnailWrittenEvent {
    private final File thumbnailFile;

    public ThumbnailWrittenEvent(File thumbnailFile) {
        this.thumbnailFile = thumbnailFile;
    }

    public File getThumbnailFile() {
        return thumbnailFile;
    }
}
