/*
 * Runnable that fires a delayed callback only while the fragment still reports isValid and a
 * callback was given; otherwise running it does nothing.
 */
package syvivel.labs.crave.fragments.content;

class ValidatedCallbackRunnable implements Runnable{
    final MediaFragment fragment;
    final MediaFragment.DelayedCallback callback;

    ValidatedCallbackRunnable(MediaFragment fragment, MediaFragment.DelayedCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        //make sure the fragment is still valid
        if (fragment.isValid() && callback != null) {
            callback.onTimeout();
        }
    }
}
