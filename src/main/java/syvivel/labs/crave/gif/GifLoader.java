/*
 * Keeps one process-wide LRU cache of raw GIF bytes keyed by string, and starts downloads that
 * fill GifImageViews. The cache lives in a static field that the first GifLoader constructed
 * creates. Until then the static add, get and clear methods only log, and get returns null. All
 * three are static synchronized, so they share the class lock. loadGif tags the view with its url
 * and starts a GifDownloadThread that holds the view weakly and is given the GifLoadListener.
 */
package syvivel.labs.crave.gif;

import android.util.Log;
import android.util.LruCache;
import android.view.View;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifLoader {

    private final static String TAG = GifLoader.class.getSimpleName();

    private static LruCache<String, byte[]> memoryCache;

    public GifLoader() {
        // Cache size in kilobytes: an eighth of the maximum heap
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Example: a 64 MB heap limit is 65536 KB, which gives a cache of 8192 KB. GifLruCache
        // weighs entries in KB to match.
        final int cacheSize = maxMemory / 8;
        // Only the first instance sets the size; later instances reuse the existing cache.
        if (memoryCache == null) {
            memoryCache = new GifLruCache(this, cacheSize);
        }
    }

    public synchronized static void addToCache(String key, byte[] value) {
        if (memoryCache == null) {
            Log.d(TAG, "Can't add gif drawable to memory cache. memory cache is not initialized.");
            return;
        }
        // An existing entry is never replaced, so a repeated key is ignored. The lookup also marks
        // that entry as recently used.
        if (getFromCache(key) == null) {
            Log.d(TAG, "Add gif drawable to memory cache: " + key);
            memoryCache.put(key, value);
        }
    }

    public synchronized static byte[] getFromCache(String key) {
        if (memoryCache == null) {
            Log.d(TAG, "Can't get gif drawable from memory cache. memory cache is not initialized.");
            return null;
        }
        return memoryCache.get(key);
    }

    public synchronized static void clearCache() {
        if (memoryCache == null) {
            Log.d(TAG, "Can't clear gif memory cache. memory cache is not initialized.");
            return;
        }
        memoryCache.evictAll();
    }

    public void loadGif(String url, GifImageView imageView, GifLoadListener listener) {
        imageView.setTag(url);
        // With a weak reference, the view can be collected while the download thread is still
        // running.
        new GifDownloadThread(url, new WeakReference<View>(imageView), listener).start();
    }
    public interface GifLoadListener {
        void onError(String url, String errorMessage);
        void onFinished(boolean cacheFound);
        void onGifLoaded(String url, GifDrawable gifDrawable);
    }

}
