/*
 * Fills in the stream step of FileDownloader by copying the response body straight to outputPath.
 */
package syvivel.labs.crave.gif;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Downloader that saves the response body unchanged.
public class StreamFileDownloader extends FileDownloader {

    public StreamFileDownloader(Context context, String url, DownloadListener listener) {
        super(context, url, listener);
    }

    /**
     * Reads 8192 bytes at a time and checks canceled before each read, so a cancel leaves a
     * partial file; contentLength is not used, and the stream is returned unclosed.
     */
    @Override
    protected OutputStream openOutputStream(InputStream in, int contentLength) throws IOException {
        FileOutputStream out = new FileOutputStream(outputPath);
        byte[] buffer = new byte[8192];
        int count;
        while (!canceled && (count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out;
    }
}
