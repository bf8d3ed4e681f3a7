/*
 * Holds a file and the details for sending it as public fields, and as a ProgressListener it only
 * logs each reported fraction.
 */
package syvivel.labs.crave.network.task.bundle;

import java.io.File;

import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.ProgressListener;

/**
 * A bundle representing any file object. 
 * 
 */
public class FileBundle implements Bundle2, ProgressListener{
    public File file;
    public String name;
    public String extension;
    public String type;
    public String caption;
    public String source;
    public String fileId;
    public int width;
    public int height;
    public int timeout;
    public int retries;
    
    @Override
    public void onProgress(double fraction) {
       // The fraction is logged exactly as passed, without scaling it to a percentage.
       Logger2.log("UploadTaskBundle", "Uploading... %" + fraction);  
    }
}
