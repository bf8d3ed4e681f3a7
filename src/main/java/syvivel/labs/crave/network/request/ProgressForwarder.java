/*
 * Adapts upload progress callbacks to an AudioRequest, passing each percentage unchanged to the
 * owner's notifyProgress.
 */
package syvivel.labs.crave.network.request;

import syvivel.labs.crave.network.ProgressListener;

class ProgressForwarder implements ProgressListener {
    final AudioRequest owner;

    ProgressForwarder(AudioRequest request) {
        owner = request;
    }

    @Override
    public void onProgress(double percentage) {
        owner.notifyProgress(percentage);
    }
}
