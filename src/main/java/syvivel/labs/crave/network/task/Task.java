package syvivel.labs.crave.network.task;

import android.util.Log;

import syvivel.labs.crave.network.task.bundle.Bundle2;

/**
 * A base utility for sending requests.
 */
public abstract class Task {
    private boolean finished;
    private TaskListener listener;
    private Bundle2 bundle;

    /**
     * Whether this task has been cancelled.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Creates a task with the given bundle.
     */
    public Task(Bundle2 bundle) {
        this.bundle = bundle;
    }

    /**
     * Returns the bundle currently associated with the task.
     */
    public Bundle2 getBundle() {
        return bundle;
    }

    /**
     * Sets the listener for the task and starts it. If the task finishes right away,
     * the listener is told of the success at once.
     */
    public final void setListener(TaskListener listener) {
        this.listener = listener;
        if (onStart() && this.listener != null) {
            this.listener.onSuccess();
        }
    }

    /**
     * Starts the task flow. Returns true if the task finished immediately.
     */
    protected abstract boolean onStart();

    /**
     * The default handle for when the task completes.
     * 
     */
    protected void onComplete() {
        if (listener != null) {
            notifyProgress(1);
            listener.onSuccess();
        }
    }

    /**
     * The default handle for when the task fails.
     */
    protected void onFailure() {
        if (listener != null) {
            listener.onError();
        }
    }

    public void cancel() {
        finished = true;
    }

    public void notifyProgress(double progress) {
        Log.d("Task", "notifyProgress:" + progress);
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    /**
     * The basic listener to receive success or failure messages.
     * 
     */
    public interface TaskListener {

        public void onSuccess();
        public void onProgress(double progress);
        public void onError();
    }
    
}
