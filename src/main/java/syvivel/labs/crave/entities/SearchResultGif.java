/*
 * Wraps one GIF search result. The JSON constructor reads the id and sixteen named renditions from
 * the "files" object into ImageInfo values, while the String constructor only records a query. The
 * source field marks which constructor ran, and only the JSON path sets loadedAt. Only two of the
 * renditions have getters here.
 */
package syvivel.labs.crave.entities;

import android.util.Log;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultGif {

    private String gifId;

    private long loadedAt;

    /**
     * Set to 1 when built from JSON and 2 when built from a query string; it stays 0 if JSON
     * parsing fails.
     */
    private int source;

    private String query;

    private ImageInfo fixedWidth;
    private ImageInfo downsizedStill;
    private ImageInfo fixedHeightSmallStill;
    private ImageInfo fixedWidthDownsampled;
    private ImageInfo fixedWidthSmallStill;
    private ImageInfo downsizedLarge;
    private ImageInfo fixedWidthStill;
    private ImageInfo originalStill;
    private ImageInfo fixedHeightStill;
    private ImageInfo fixedWidthSmall;
    private ImageInfo fixedHeightDownsampled;
    private ImageInfo downsized;
    private ImageInfo downsizedMedium;
    private ImageInfo fixedHeight;
    private ImageInfo original;
    private ImageInfo fixedHeightSmall;

    /**
     * Every key read here is required. A missing "id", "files" or rendition object throws a
     * JSONException, which is logged; the renditions after the failing one stay null, and loadedAt
     * and source stay 0.
     */
    public SearchResultGif(JSONObject json) {
        try {

            setGifId(json.getString("id"));
            JSONObject imageJson = json.getJSONObject("files");

            setFixedWidth(parseImage(imageJson.getJSONObject("fixed_width")));
            setDownsizedStill(parseImage(imageJson.getJSONObject("downsized_still")));
            setFixedHeightSmallStill(parseImage(imageJson.getJSONObject("fixed_height_small_still")));
            setFixedWidthDownsampled(parseImage(imageJson.getJSONObject("fixed_width_downsampled")));
            setFixedWidthSmallStill(parseImage(imageJson.getJSONObject("fixed_width_small_still")));
            setDownsizedLarge(parseImage(imageJson.getJSONObject("downsized_large")));
            setFixedWidthStill(parseImage(imageJson.getJSONObject("fixed_width_still")));
            setOriginalStill(parseImage(imageJson.getJSONObject("original_still")));
            setFixedHeightStill(parseImage(imageJson.getJSONObject("fixed_height_still")));
            setFixedWidthSmall(parseImage(imageJson.getJSONObject("fixed_width_small")));
            setFixedHeightDownsampled(parseImage(imageJson.getJSONObject("fixed_height_downsampled")));
            setDownsized(parseImage(imageJson.getJSONObject("downsized")));
            setDownsizedMedium(parseImage(imageJson.getJSONObject("downsized_medium")));
            setFixedHeight(parseImage(imageJson.getJSONObject("fixed_height")));
            setOriginal(parseImage(imageJson.getJSONObject("original")));
            setFixedHeightSmall(parseImage(imageJson.getJSONObject("fixed_height_small")));
            // Reached only after all sixteen renditions parsed, so a source of 1 means the object
            // is complete.
            loadedAt = generateTimestamp();
            source = 1;

        } catch (JSONException e) {
            Log.e("SearchResultGif", "JSONException: " + e);
        }
    }

    /**
     * The string is stored as the query and no JSON is parsed, so every rendition and gifId stay
     * null.
     */
    public SearchResultGif(String json) {
        this.query = json;
        source = 2;
    }

    public String getQuery() {
        return query;
    }

    public int getSource() {
        return source;
    }

    public long getLoadedAt() {
        return loadedAt;
    }

    /**
     * Sums a fresh random long and the current time in milliseconds. The random term spans the
     * whole long range and the sum wraps on overflow, so the result is not a clock reading and may
     * be negative.
     */
    private long generateTimestamp() {
        Random random = new Random();
        return random.nextLong() + System.currentTimeMillis();
    }

    /**
     * Width and height are read as strings and then parsed; a numeric JSON value works too,
     * because optString converts it. An absent key gives 0, and an absent url gives an empty
     * string. A value that is not a decimal integer makes Integer.parseInt throw a
     * NumberFormatException, which the constructor does not catch.
     */
    private ImageInfo parseImage(JSONObject objectJson) {

        return new ImageInfo(objectJson.optString("url", ""),
                Integer.parseInt(objectJson.optString("width", "0")),
                Integer.parseInt(objectJson.optString("height", "0")));
    }

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public void setFixedWidth(ImageInfo fixedWidth) {
        this.fixedWidth = fixedWidth;
    }

    public void setDownsizedStill(ImageInfo downsizedStill) {
        this.downsizedStill = downsizedStill;
    }

    public void setFixedHeightSmallStill(ImageInfo fixedHeightSmallStill) {
        this.fixedHeightSmallStill = fixedHeightSmallStill;
    }

    public void setFixedWidthDownsampled(ImageInfo fixedWidthDownsampled) {
        this.fixedWidthDownsampled = fixedWidthDownsampled;
    }

    public void setFixedWidthSmallStill(ImageInfo fixedWidthSmallStill) {
        this.fixedWidthSmallStill = fixedWidthSmallStill;
    }

    public void setDownsizedLarge(ImageInfo downsizedLarge) {
        this.downsizedLarge = downsizedLarge;
    }

    public void setFixedWidthStill(ImageInfo fixedWidthStill) {
        this.fixedWidthStill = fixedWidthStill;
    }

    public void setOriginalStill(ImageInfo originalStill) {
        this.originalStill = originalStill;
    }

    public void setFixedHeightStill(ImageInfo fixedHeightStill) {
        this.fixedHeightStill = fixedHeightStill;
    }

    public void setFixedWidthSmall(ImageInfo fixedWidthSmall) {
        this.fixedWidthSmall = fixedWidthSmall;
    }

    public void setFixedHeightDownsampled(ImageInfo fixedHeightDownsampled) {
        this.fixedHeightDownsampled = fixedHeightDownsampled;
    }

    public void setDownsized(ImageInfo downsized) {
        this.downsized = downsized;
    }

    public void setDownsizedMedium(ImageInfo downsizedMedium) {
        this.downsizedMedium = downsizedMedium;
    }

    public void setFixedHeight(ImageInfo fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    public void setOriginal(ImageInfo original) {
        this.original = original;
    }

    public void setFixedHeightSmall(ImageInfo fixedHeightSmall) {
        this.fixedHeightSmall = fixedHeightSmall;
    }

    public ImageInfo getFixedWidthDownsampled() {
        return fixedWidthDownsampled;
    }

    public ImageInfo getOriginal() {
        return original;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the SearchResultGif that
     * created it; it holds one rendition's url and pixel size.
     */
    public class ImageInfo {

        private String url;
        private int width;
        private int height;

        public ImageInfo(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

}
