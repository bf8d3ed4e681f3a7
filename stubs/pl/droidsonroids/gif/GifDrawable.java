// Stand-in for android-gif-drawable's GifDrawable: shows the GIF's first frame; while it runs, its render task (o) steps through the frame timings on a background executor. No pixels are decoded.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GifDrawable extends Drawable implements Animatable {
    private static final ScheduledThreadPoolExecutor RENDERING_EXECUTOR = new ScheduledThreadPoolExecutor(1, runnable -> {
        Thread thread = new Thread(runnable, "GifRenderingExecutor");
        thread.setDaemon(true);
        return thread;
    });

    final ScheduledThreadPoolExecutor mExecutor = RENDERING_EXECUTOR;
    volatile boolean mIsRunning = true;
    long mNextFrameRenderTime = Long.MIN_VALUE;
    final Bitmap mBuffer;
    final GifInfoHandle mNativeInfoHandle;
    // Animation listeners, told at the end of each loop; none are added here
    final Collection<Object> mListeners = new ConcurrentLinkedQueue<>();
    final boolean mIsRenderingTriggeredOnDraw = false;
    final Handler mInvalidationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == -1) invalidateSelf();
        }
    };
    ScheduledFuture<?> mRenderTaskSchedule;
    private final o mRenderTask = new o(this);
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public GifDrawable(byte[] bytes) throws IOException {
        this(new GifInfoHandle(bytes));
    }

    public GifDrawable(File file) throws IOException {
        this(new GifInfoHandle(Files.readAllBytes(file.toPath())));
    }

    private GifDrawable(GifInfoHandle handle) {
        mNativeInfoHandle = handle;
        // Nothing here writes to mBuffer, so every draw shows the first frame, while
        // android-gif-drawable decodes each frame into this buffer as the render task runs.
        mBuffer = handle.firstFrame;
        mRenderTask.doWork();
    }

    @Override
    public void start() {
        synchronized (this) {
            if (mIsRunning) return;
            mIsRunning = true;
        }
        mRenderTaskSchedule = mExecutor.schedule(mRenderTask, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (!mIsRunning) return;
            mIsRunning = false;
        }
        if (mRenderTaskSchedule != null) mRenderTaskSchedule.cancel(false);
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    public boolean isPlaying() {
        return mIsRunning;
    }

    int getCurrentFrameIndex() {
        return mNativeInfoHandle.getCurrentFrameIndex();
    }

    int getCurrentLoop() {
        return mNativeInfoHandle.getCurrentLoop();
    }

    // The render task stops while the drawable is hidden; it goes on when shown again
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (changed && visible && mIsRunning) mRenderTaskSchedule = mExecutor.schedule(mRenderTask, 0, TimeUnit.MILLISECONDS);
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBuffer, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mNativeInfoHandle.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return mNativeInfoHandle.height;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    /**
     * Always translucent, whereas android-gif-drawable reports opaque for an opaque GIF drawn at
     * full alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
