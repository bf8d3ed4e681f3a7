// Stand-in for ijkplayer's IjkMediaMeta: the video stream's metadata.
package tv.danmaku.ijk.media.player;

import java.util.Locale;

public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;

    public static class IjkStreamMeta {
        public int mWidth;
        public int mHeight;

        public String getResolutionInline() {
            // Unlike ijkplayer, never appends the sample aspect ratio to the resolution.
            return mWidth <= 0 || mHeight <= 0 ? "N/A" : String.format(Locale.US, "%d x %d", mWidth, mHeight);
        }
    }
}
