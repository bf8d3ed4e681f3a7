package syvivel.labs.crave.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This implementation of FileDownloader will decode the incoming 
 * File, and will then re-encode it as a compressed JPEG <p>
 *
 * Use this to write Image files to disk
 */
public class JpegWriter extends FileDownloader {

    public JpegWriter(Context context, String fileName, DownloadListener listener) {
        super(context, fileName, listener);
    }

    @Override
    protected OutputStream openOutputStream(InputStream inputStream, int contentLength) throws FileNotFoundException {
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        File outputFile = new File(outputPath);
        FileOutputStream outStream = new FileOutputStream(outputFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        return outStream;
    }
}
