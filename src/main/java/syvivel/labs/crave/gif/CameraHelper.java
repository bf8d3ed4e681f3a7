/*
 * Helps an activity get images from the camera, from a picked content Uri, or from the app's image
 * and GIF search screens. createCameraIntent creates a temporary JPEG and remembers its path, so
 * getImagePath is meaningful only after that call has succeeded. getFileFromIntent resolves a
 * returned Uri to a File through the content resolver, and falls back to the Uri's own path when
 * the resolver gives no cursor.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import syvivel.labs.crave.activities.GifSearchActivity;
import syvivel.labs.crave.activities.ImageSearchActivity;

public class CameraHelper {
    /**
     * Set only by createCameraIntent; stays null until a camera intent has been built
     * successfully.
     */
    private String imagePath;
    private Context context;
    
    public CameraHelper(Context context) {
        this.context = context;
    }
    
    /**
     * Returns null when data or its Uri is null, or when the resolver row holds no path.
     */
    public File getFileFromIntent(Intent data) {
        File imageFile = null;
        if (data != null) {
            final Uri uri = data.getData();
            if (uri != null) {
                // Asks the provider for the file-system path column of the picked item.
                final String[] filePathColumn = { MediaStore.Images.Media.DATA };
                final Cursor cursor = context.getContentResolver()
                        .query(uri, filePathColumn, null, null, null);
                
                if (cursor != null) {
                    // Only the first row is read, and the cursor is closed as soon as the value is
                    // taken.
                    cursor.moveToFirst();
                    String path = cursor
                            .getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    
                    if (path != null) {
                        imageFile = new File(path);
                    }
                } else {
                    // no content resolver result, use the uri path directly
                    imageFile = new File(uri.getPath());
                }
            }
        }
        
        return imageFile;
    }
    
    /**
     * Returns null if no activity can handle image capture or if the target file cannot be
     * created, so callers must check for null before starting it.
     */
    public Intent createCameraIntent() {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there is a camera activity to handle the intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e("CameraUtils", "Error: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Kept so the captured photo can be found after the camera app writes to
                // EXTRA_OUTPUT.
                imagePath = photoFile.getAbsolutePath();
                
                // A file Uri pointing at the new temporary file.
                Uri photoURI = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                intent = null;
            }
        } else {
            intent = null;
        }
        
        return intent;
    }
     
    /**
     * Both search-result readers take the same "FileName" extra, and a null intent yields null.
     */
    public String getImageSearchFileName(Intent intent) {
         String filepath = null;
         if (intent != null)
         {
             filepath = intent.getStringExtra("FileName");
         }
         return filepath;
    }
    
    public String getGifSearchFileName(Intent intent) {
        String filepath = null;
        if (intent != null) {
            filepath = intent.getStringExtra("FileName");
        }
        
        return filepath;
    }
    
    public Intent createImageSearchIntent()
    {
        return ImageSearchActivity.createIntent(context);
    }
    
    public Intent createGifSearchIntent()
    {
        return GifSearchActivity.newIntent(context);
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * createTempFile makes a uniquely named file starting with "camera" and ending in ".jpg" in
     * the public Pictures directory; it throws IOException if the file cannot be made, and
     * createCameraIntent logs that.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "camera";
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)); /* directory */

        return image;
    }
}
