package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * As a Runnable, puts a loaded bitmap into the request's ImageView, but only while that view's tag
 * still equals the requested time. A recycled view that was rebound to another frame therefore
 * keeps its new content.
 */
class FrameDisplayTask implements Runnable {
    final Bitmap bitmap;
    final FrameLoadCallback callback;

    FrameDisplayTask(FrameLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if ((Double) callback.request.view.getTag() == callback.request.time) {
            callback.request.view.setImageBitmap(bitmap);
            callback.request.view.setVisibility(View.VISIBLE);
        }
    }
}
