/*
 * Handles a finished frame load by caching the bitmap by request time, posting it to the request's
 * view, and then starting the adapter's next queued load.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;

class FrameLoadCallback implements FrameAdapter.FrameCallback {
    final FrameAdapter adapter;
    final FrameAdapter.FrameRequest request;

    FrameLoadCallback(FrameAdapter adapter, FrameAdapter.FrameRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onFrameLoaded(Bitmap image) {
        // A null image is still posted for display but is never cached.
        if (adapter.frameCache != null && image != null) {
            adapter.frameCache.put(request.time, image);
        }

        request.view.post(new FrameDisplayTask(this, image));

        // Load next request
        adapter.loading = false;
        // Loads chain one after another: the next queued request starts only when auto-load is on.
        if (adapter.pendingRequests.size() > 0 && adapter.autoLoad) {
            adapter.loadNextFrame();
        }
    }
}
