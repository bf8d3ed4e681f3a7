// Stand-in for android-gif-drawable's SafeRunnable: a task on a GifDrawable's executor whose failure is logged.
package pl.droidsonroids.gif;

import android.util.Log;

abstract class SafeRunnable implements Runnable {
    final GifDrawable mGifDrawable;

    SafeRunnable(GifDrawable gifDrawable) {
        mGifDrawable = gifDrawable;
    }

    @Override
    public final void run() {
        try {
            doWork();
        } catch (RuntimeException e) {
            Log.e("GifDrawable", "render task failed", e);
        }
    }

    abstract void doWork();
}
