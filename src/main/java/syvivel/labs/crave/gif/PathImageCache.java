/*
 * Rewrites every cache key before it reaches Picasso's LruCache, so get and set agree on one
 * normalized key for each image.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.LruCache;

// Picasso memory cache keyed by image URLs without their query strings, so signed URLs of one image share an entry.
public class PathImageCache extends LruCache {

    public PathImageCache(Context context) {
        super(context);
    }

    /**
     * Cuts at whichever of '?' or '#' comes first: "a/b.gif?sig=1#x" and "a/b.gif#x?y" both give
     * "a/b.gif", and a URL with neither is returned as is.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.indexOf('?');
        int hash = url.indexOf('#');
        if (end < 0 || (hash >= 0 && hash < end)) {
            end = hash;
        }
        return end < 0 ? url : url.substring(0, end);
    }

    /**
     * Only the text before the first newline is normalized; the rest, newline included, is kept,
     * so keys that differ there stay separate entries.
     */
    private static String normalizeKey(String key) {
        int split = key.indexOf('\n');
        return split < 0 ? normalizeUrl(key) : normalizeUrl(key.substring(0, split)) + key.substring(split);
    }

    @Override
    public Bitmap get(String key) {
        return super.get(normalizeKey(key));
    }

    @Override
    public void set(String key, Bitmap bitmap) {
        super.set(normalizeKey(key), bitmap);
    }
}
