/*
 * An LruCache of GIF byte arrays in which both the limit and each entry's weight are counted in
 * kilobytes of array length.
 */
package syvivel.labs.crave.gif;

import android.util.LruCache;

class GifLruCache extends LruCache<String, byte[]> {

    final GifLoader owner;

    GifLruCache(final GifLoader owner, int size) {
        super(size);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, byte[] bm) {
        return sizeOfGif(key, bm);
    }

    protected int sizeOfGif(String key, byte[] gif) {
        // Integer division: 5000 bytes weigh 4, and arrays under 1024 bytes weigh 0, so they take
        // no room from the limit.
        return gif.length / 1024;
    }
}
