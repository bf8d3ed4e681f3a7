/*
 * Request body that streams a file to OkHttp in chunks of at most 2048 bytes. After each chunk it
 * reports the share written so far to a ProgressListener. RequestBuilder uses it for the file part
 * when a progress listener is set.
 */
package syvivel.labs.crave.network;

import android.util.Log;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;

final class ProgressRequestBody extends RequestBody{

    final MediaType mediaType;
    final File file;
    final ProgressListener listener;

    ProgressRequestBody(final MediaType mediaType, final File file, final ProgressListener listener) {
        this.mediaType = mediaType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public long contentLength() {
        // The length is read from the file on each call, and it is the denominator for progress.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) {
        try {
            Source source = Okio.source(file);
            Buffer buf = new Buffer();
            int read;
            int totalBytes = 0;
            // Each pass moves up to 2048 bytes from the file into buf and then into the sink. read
            // returns -1 at end of file, so an empty file writes nothing and never reports
            // progress.
            while ( (read = (int)source.read(buf, 2048)) != -1) {
                sink.write(buf, read);
                long sourceSize = contentLength();
                totalBytes = (int) (read + totalBytes);
                Log.d("UPLOAD", "source size: " + sourceSize + " remaining bytes: " + totalBytes);
                // Example: a 5000-byte file is written in chunks of 2048, 2048 and 904 bytes,
                // reporting 0.4096, 0.8192 and 1.0.
                double progress = (double) totalBytes / this.contentLength();
                this.listener.onProgress(progress);
            }
        } catch (Exception e) {
            // Errors while reading or writing are logged here and not rethrown.
            Log.e("CraveRequestBuilder", "error:", e);
        }
    }
}
