/*
 * Declares a runnable upload contract in which callers queue files under an S3 bucket and key,
 * register interceptors that are given PutObjectRequest objects, then wait on queued files or
 * check the last upload.
 */
package io.lanbevio.sdk.api.s3;

import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.File;

/**
 * Specification for a class that can process media files
 */
public interface IBroadcastManager extends Runnable {

    public void addRequestInterceptor(S3RequestInterceptor interceptor);

    public void setRegion(String regionString);

    public void queueUpload(final String bucketName, final String key, final File file, boolean isLastSegment);

    public void run();

    /**
     * The listener type is nested in GAEBroadcastManager, so this interface depends on that class.
     */
    public void waitForQueuedFiles(GAEBroadcastManager.GAEQueueListener listener);

    public boolean lastUploadCompleted();

    public interface S3RequestInterceptor {
        public void interceptRequest(PutObjectRequest request);

    }
}
