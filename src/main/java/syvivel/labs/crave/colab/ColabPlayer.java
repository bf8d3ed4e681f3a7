/*
 * Plays a collab's clips in sequence with one TrimmerPlayer, loading each clip's file and trim
 * range in turn and reporting progress across the whole collab. setClips keeps only ColabClip rows
 * and sums their trimmed lengths into total, and load derives the current clip's offset from the
 * clips before it. Clip start and end are in seconds, while values passed to the player and
 * listener are in milliseconds. When a clip stops during playback the next one is loaded. After
 * the last clip, the player pauses back at the first one.
 */
package syvivel.labs.crave.colab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.videotrimmer.TrimmerPlayer;

// Plays the clips of a collab back to back, each between its trim points
public class ColabPlayer extends FrameLayout implements TrimmerPlayer.TrimmerPlayerListener {
    private final TrimmerPlayer player;
    private final List<ColabClip> clips = new ArrayList<>();
    private final List<VideoColabSegment> segments = new ArrayList<>();
    private ColabVideoListener listener;
    private int index;
    /**
     * offset is the length of the clips before the current one, and total is the summed trimmed
     * length; both are in seconds.
     */
    private double offset, total;
    /**
     * The player starts paused, so prepare() loads the first clip without playing it.
     */
    private boolean paused = true;

    public ColabPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new TrimmerPlayer(context, null);
        player.setCenterCrop(true);
        player.setTrimmerPlayerListener(this);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setColabVideoListener(ColabVideoListener listener) {
        this.listener = listener;
    }

    // Only the clips play; empty slots are skipped
    public void setClips(List<? extends ColabItem> items) {
        reset();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ColabClip) {
                ColabClip clip = (ColabClip) items.get(i);
                clips.add(clip);
                // The segment keeps the item's index, not the clip's. With a slot at item 0 and
                // clips at items 1 and 2, the segments get indices 1 and 2.
                segments.add(new VideoColabSegment(i, clip.getTitle(), clip.getStart(), clip.getEnd()));
                total += clip.getEnd() - clip.getStart();
            }
        }
    }

    public List<VideoColabSegment> getVideoColabSegments() {
        return segments;
    }

    public void prepare() {
        load(0);
    }

    private void load(int i) {
        index = i;
        offset = 0;
        for (int k = 0; k < i; k++) {
            // For clips trimmed to 2–5 s and 1–4 s, total is 6, and loading clip 1 sets offset to
            // 3.
            offset += clips.get(k).getEnd() - clips.get(k).getStart();
        }
        // An index past the last clip only updates index and offset; nothing is loaded.
        if (i < clips.size()) {
            ColabClip clip = clips.get(i);
            player.setFilePath(clip.getTitle());
            player.setRange(clip.getStart(), clip.getEnd());
            player.prepare();
            // The trim start in seconds is converted to milliseconds for seekTo.
            player.seekTo((int) (clip.getStart() * 1000));
        }
    }

    public void reset() {
        clips.clear();
        segments.clear();
        total = 0;
        index = 0;
    }

    public void stop() {
        paused = true;
        player.stop();
        index = 0;
        if (listener != null) {
            // A position of -1 tells the listener that playback ended; the full duration is still
            // reported.
            listener.onColabInfoUpdated(-1, total * 1000);
        }
    }

    public void pause() {
        paused = true;
        player.pause();
    }

    public void resume() {
        // Without clips nothing has been loaded, so the player stays paused.
        if (!clips.isEmpty()) {
            paused = false;
            player.play();
        }
    }

    public void togglePlaying() {
        if (paused) {
            resume();
        } else {
            pause();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void onInitialized(long durationMs) {
        // A clip loaded while playing starts as soon as it is ready, which carries playback from
        // one clip into the next.
        if (!paused) {
            player.play();
        }
    }

    // Position over the whole collab, in ms
    @Override
    public void onUpdated(long positionMs) {
        if (listener != null && index < clips.size()) {
            // In the second clip above, 2500 ms into its file gives 3 + 2.5 - 1 = 4.5 s, reported
            // as 4500 of 6000.
            double position = offset + positionMs / 1000.0 - clips.get(index).getStart();
            listener.onColabInfoUpdated((int) (position * 1000), total * 1000);
        }
    }

    @Override
    public void onPlaybackStarted() {
        if (listener != null) {
            listener.onPlaybackStarted();
        }
    }

    // The clip reached its end unless paused: go on with the next one, or back to the first
    @Override
    public void onPlaybackStopped() {
        // When paused, a stop does not advance to another clip; the listener is only told that
        // playback stopped.
        if (!paused && index + 1 < clips.size()) {
            load(index + 1);
            return;
        }
        if (!paused) {
            paused = true;
            // The player rewinds to the first clip but stays paused.
            load(0);
            if (listener != null) {
                listener.onColabInfoUpdated(-1, total * 1000);
            }
        }
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }

    public interface ColabVideoListener {
        // Position and duration in ms; a negative position when playback ends
        void onColabInfoUpdated(int position, double duration);

        void onPlaybackStarted();

        void onPlaybackStopped();
    }

    public interface PlayerListener {
        void onDurationReady(double seconds);

        void onProgress(int videoIndex, double segmentDuration, double currentPosition);
    }
}
