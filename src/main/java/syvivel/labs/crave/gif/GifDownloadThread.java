/*
 * Loads one GIF on a background thread, taking its bytes from GifLoader's cache or downloading
 * them over HTTP, then builds a GifDrawable and posts the result or error to the target view. The
 * view is held only through a WeakReference, so a collected view gets nothing. The cancelled flag
 * is checked before the cache lookup, after a cache miss, before the body is read, and again in
 * both notify methods. Downloaded bytes are cached before success is reported.
 */
package syvivel.labs.crave.gif;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifDownloadThread<T extends View> extends Thread {

    private static final String TAG = GifDownloadThread.class.getSimpleName();

    String url;
    GifLoader.GifLoadListener listener;
    private WeakReference<T> viewRef;

    /**
     * Only polled at those checkpoints, so once the read loop has started the body is read to the
     * end.
     */
    protected boolean cancelled = false;

    public GifDownloadThread(String url, WeakReference<T> viewRef, GifLoader.GifLoadListener listener) {
        this.viewRef = viewRef;
        this.url = url;
        this.listener = listener;
    }

    public void run() {
        try {
            if (cancelled) {
                Log.d(TAG, "Cancel Gif download: " + shortUrl());
                return;
            }
            // A hit skips the network entirely, but a new GifDrawable is still built from the
            // cached bytes.
            byte[] cachedGif = GifLoader.getFromCache(url);
            if (cachedGif != null) {
                Log.d(TAG, "Gif drawable from memory cache: " + shortUrl());
                notifySuccess(new GifDrawable(cachedGif));
                return;
            } else if (cancelled) {
                Log.d(TAG, "Cancel Gif download: " + shortUrl());
                return;
            }

            Log.d(TAG, "Start downloading gif: " + shortUrl());
            URL mURL = new URL(this.url);
            HttpURLConnection conn= (HttpURLConnection)mURL.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                notifyError("Connection response != 200");
                return;
            }

            if (is == null) {
                notifyError("Input stream is null");
                return;
            }

            if (cancelled) {
                Log.d(TAG, "Cancel Gif download: " + shortUrl());
                return;
            }


            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            int useBuffSize = 4096;
            byte[] buff = new byte[useBuffSize];
            int len = 0;

            // Reads in 4096-byte chunks until read returns -1 at end of stream, so the whole GIF
            // is held in memory.
            while ((len = is.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
            }


            outputStream.flush();

            byte[] imageBytes = outputStream.toByteArray();
            GifDrawable gif = new GifDrawable(imageBytes);

            // Cached before notifying, so a later request for the same url is served from memory
            // even if this view was rebound meanwhile.
            GifLoader.addToCache(url, imageBytes);
            notifySuccess(gif);

            is.close();
            outputStream.close();

        } catch (Exception e) {
            // Some exceptions have a null message, so toString supplies at least the exception
            // class name.
            notifyError(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private synchronized void notifySuccess(GifDrawable gif) {
        Log.d(TAG, "Gif was successfully downloaded: " + shortUrl());
        if (viewRef == null) return;
        final T view  = viewRef.get();
        // Skip if the view has since been bound to another url
        if (view == null || gif == null || !view.getTag().equals(url) || cancelled) return;

        view.post(new GifLoadedRunnable(this, view, gif));
    }

    private synchronized void notifyError(String errorMessage) {
        Log.e(TAG, errorMessage);
        if (viewRef == null) return;
        final T view  = viewRef.get();
        // Unlike success, an error is still posted when the view's tag no longer matches the url.
        if (view == null || cancelled) return;

        view.post(new GifErrorRunnable(this, errorMessage));
    }

    /**
     * Casts to GifImageView, so a view of any other type throws here; CENTER_CROP scales the GIF
     * to fill the view.
     */
    protected void displayGif(View v, GifDrawable gif) {
        GifImageView imageView = (GifImageView)v;
        imageView.setImageDrawable(gif);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Keeps log lines short with the last four characters, so ".../cat.gif" logs as ".gif"; a url
     * shorter than four characters is returned whole.
     */
    private String shortUrl() {
        return url.length() >= 4 ? url.substring(url.length() - 4, url.length()) : url;
    }

}
