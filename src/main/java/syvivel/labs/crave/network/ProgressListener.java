/*
 * Receives upload progress as the fraction of the file written so far.
 */
package syvivel.labs.crave.network;

public interface ProgressListener {

    public void onProgress(double progress);

}
