/*
 * Reports an operation's outcome as a success or a failure string.
 */
package syvivel.labs.crave.callbacks;

public interface ResultCallback {
    void onSuccess(String s);
    void onFailure(String s);
}
