/*
 * A FileDownloader that writes downloads into a folder named after the app on external storage,
 * and names each file from its URL instead of a hash. openOutputStream copies the input into
 * outputPath in 4 KB chunks, stops early once the inherited canceled flag is set, and returns the
 * stream still open.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import io.lanbevio.sdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SimpleFileSaver extends FileDownloader {

    public SimpleFileSaver(Context ctx, String url, DownloadListener listener){
        super(ctx, url, listener);
        // Clears the inherited reuseExisting flag for every instance of this saver.
        reuseExisting = false;
    }

    @Override
    protected OutputStream openOutputStream(InputStream is, int len) throws IOException {

        // Create a file output stream
        FileOutputStream fos = new FileOutputStream(outputPath);

        // Read the data and write it to the file
        byte buf[] = new byte[4096];
        long total = 0;
        int count;
        // Reads until end of stream. A cancel is checked only after each read returns, so a
        // blocking read delays it.
        while((count = is.read(buf)) != -1) {
            if (canceled) {
                Log.d("SimpleFileSaver", "generateFile: CANCELED");
                break;
            }
            total += count;

            // When len is 0 the input is still read to the end, but nothing is written to the
            // file.
            if (len != 0) {
                fos.write(buf, 0, count);
            }
        }
        return fos;

    }

    @Override
    protected String getOutputDir(Context ctx){
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/"+ ctx.getString(R.string.app_name)+"/";
        File pathDir = new File(path);
        // mkdir creates only the last folder, and its result is ignored.
        if (!pathDir.exists()) pathDir.mkdir();
        return path;
    }

    @Override
    protected String hashedName(String url) {
        String name = URLUtil.guessFileName(url, null, null);
        // Example: "image.bin" becomes "image.png". Other names are kept as guessed.
        if (name.endsWith(".bin")) name = name.substring(0, name.length()-4) + ".png";
        return name;
    }


}
