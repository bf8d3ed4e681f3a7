// Stand-in for android-gif-drawable's native GifInfoHandle: reads the GIF's size, frame count and frame delays from its blocks; pixels are not decoded, the image stays the first frame.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GifInfoHandle {
    final int width;
    final int height;
    final Bitmap firstFrame;
    private final List<Integer> frameDelays = new ArrayList<>();
    private int frameIndex;
    private int nextFrame;
    /**
     * The animation loops without end and ignores the GIF's loop count, which the library honours
     * when it stops the animation.
     */
    private int loop;

    GifInfoHandle(byte[] gif) throws IOException {
        if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F' || gif[3] != '8') throw new IOException("Not a GIF file");
        width = (gif[6] & 0xff) | (gif[7] & 0xff) << 8;
        height = (gif[8] & 0xff) | (gif[9] & 0xff) << 8;
        int p = 13 + colorTableSize(gif[10]);
        int delay = 0;
        while (p < gif.length && gif[p] != 0x3B) {
            if (gif[p] == 0x21) {
                if ((gif[p + 1] & 0xff) == 0xF9 && p + 5 < gif.length) delay = ((gif[p + 4] & 0xff) | (gif[p + 5] & 0xff) << 8) * 10;
                p = skipSubBlocks(gif, p + 2);
            } else if (gif[p] == 0x2C && p + 9 < gif.length) {
                frameDelays.add(delay > 0 ? delay : 100);
                p = skipSubBlocks(gif, p + 11 + colorTableSize(gif[p + 9]));
                delay = 0;
            } else {
                break;
            }
        }
        firstFrame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        if (frameDelays.isEmpty() || firstFrame == null) throw new IOException("GIF has no readable frame");
    }

    private static int colorTableSize(byte flags) {
        return (flags & 0x80) != 0 ? 3 << ((flags & 7) + 1) : 0;
    }

    private static int skipSubBlocks(byte[] gif, int p) {
        while (p < gif.length && gif[p] != 0) p += (gif[p] & 0xff) + 1;
        return p + 1;
    }

    // Moves on to the next frame; gives the time it is shown, or -1 for a still image
    synchronized long renderFrame(Bitmap buffer) {
        if (frameDelays.size() < 2) return -1;
        if (nextFrame == 0 && frameIndex != 0) loop++;
        // The buffer is left untouched, unlike the library, which draws each decoded frame into
        // it.
        frameIndex = nextFrame;
        nextFrame = (nextFrame + 1) % frameDelays.size();
        return frameDelays.get(frameIndex);
    }

    int getNumberOfFrames() {
        return frameDelays.size();
    }

    synchronized int getCurrentFrameIndex() {
        return frameIndex;
    }

    synchronized int getCurrentLoop() {
        return loop;
    }
}
