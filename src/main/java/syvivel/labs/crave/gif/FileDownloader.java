/*
 * Downloads a URL on a new thread into a file named from the URL, or reuses that file if it
 * already exists. Subclasses supply openOutputStream, which receives the response stream and
 * returns a stream that this class closes. Success and failure reach the listener through a
 * main-thread Handler, with the local path or the error message, and any failure deletes the file.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Downloads a URL to a local file on a background thread and reports the result on the main thread.
public abstract class FileDownloader {
    /**
     * One client shared by every download.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final String url;
    private final DownloadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected String outputPath;
    /**
     * Volatile because cancel runs on the caller's thread while download reads the flag on the
     * worker thread.
     */
    protected volatile boolean canceled;
    /**
     * When true, an existing file at the output path is reported without fetching.
     */
    protected boolean reuseExisting = true;

    public FileDownloader(Context context, String url, DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    protected abstract OutputStream openOutputStream(InputStream in, int contentLength) throws IOException;

    protected String getOutputDir(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/";
    }

    protected String hashedName(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // The name is the hex of the URL's hashCode plus the URL's extension; a URL ending in .gif
        // gives "<hex>.gif", and a URL without an extension gets no dot.
        return Integer.toHexString(url.hashCode()) + (extension.isEmpty() ? "" : "." + extension);
    }

    public void start() {
        // Reset so that a downloader can be started again after cancel.
        canceled = false;
        // Computed before the thread starts; download copies it into a local, so the callbacks
        // report this path.
        outputPath = getOutputDir(context) + hashedName(url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    public void cancel() {
        canceled = true;
    }

    private void download() {
        final String path = outputPath;
        File file = new File(path);
        try {
            if (!reuseExisting || !file.exists()) {
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                // A non-success status closes the body and fails with its code, for example "HTTP
                // 404".
                if (!response.isSuccessful()) {
                    body.close();
                    throw new IOException("HTTP " + response.code());
                }
                InputStream in = body.byteStream();
                try {
                    // contentLength is -1 when the server gives no length; only the returned
                    // stream is closed here.
                    openOutputStream(in, (int) body.contentLength()).close();
                } finally {
                    in.close();
                }
                // Cancel is checked only after the whole body has been written, so it does not
                // stop the transfer, but the file is then deleted and onDownloadFailed receives
                // "canceled".
                if (canceled) {
                    throw new IOException("canceled");
                }
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloaded(path);
                }
            });
        } catch (final Exception e) {
            // Deletes any partial file so that a later start with reuseExisting does not report it
            // as complete.
            file.delete();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadFailed(e.getMessage());
                }
            });
        }
    }

    public interface DownloadListener {
        void onDownloaded(String localPath);

        void onDownloadFailed(String error);
    }
}
