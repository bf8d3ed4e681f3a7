/*
 * Holds one media reference in one of two shapes: remote media read from JSON, with a link, a size
 * and an optional thumbnail, or a local file path. The kind field tells callers which of the two
 * field sets is filled; the other set stays null or zero.
 */
package syvivel.labs.crave.entities;

import org.json.JSONObject;

public class MediaFile {

    // 1 = parsed from JSON, 2 = local file path
    private int kind;

    private String filePath;

    private String link;

    private int height;

    private int width;

    private String thumbnailLink;

    private int thumbnailHeight;

    private int thumbnailWidth;

    /**
     * A null object still yields kind 1 with every field unset. Missing keys take the org.json opt
     * defaults: an empty string for links and 0 for sizes.
     */
    public MediaFile(JSONObject mediaFile) {
        if (mediaFile != null) {
            link = mediaFile.optString("link");
            height = mediaFile.optInt("height");
            width = mediaFile.optInt("width");
            JSONObject thumbnail = mediaFile.optJSONObject("thumbnail");

            if (thumbnail != null) {
                thumbnailLink = thumbnail.optString("link");
                thumbnailHeight = thumbnail.optInt("height");
                thumbnailWidth = thumbnail.optInt("width");
            }
        }
        kind = 1;
    }

    public MediaFile(String filePath) {
        this.filePath = filePath;
        kind = 2;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

}
