/*
 * Robolectric shadow of MediaMetadataRetriever. For a local MP4 path or file Uri, it parses the
 * movie box and registers the duration, frame size and two blank frames against that data source,
 * then hands over to the stock shadow. Other Uri schemes and unreadable files get no registered
 * data.
 */
package syvivel.labs.crave;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Plays the phone's media framework for MP4 files: length and frame size come from the file's header, frames are blank pictures of that size. */
@Implements(MediaMetadataRetriever.class)
public class Mp4Retriever extends ShadowMediaMetadataRetriever {

    @Implementation
    protected void setDataSource(String path) {
        read(path, DataSource.toDataSource(path));
        super.setDataSource(path);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        // Only file Uris give a path that IsoFile can open.
        if ("file".equals(uri.getScheme())) read(uri.getPath(), DataSource.toDataSource(context, uri));
        super.setDataSource(context, uri);
    }

    private static void read(String path, DataSource source) {
        try (IsoFile mp4 = new IsoFile(path)) {
            MovieHeaderBox header = mp4.getMovieBox().getMovieHeaderBox();
            // The header duration is in timescale units, so 90000 at timescale 30000 gives 3000
            // ms.
            long millis = header.getDuration() * 1000 / header.getTimescale();
            int width = 0, height = 0;
            // Takes the largest width and height over all tracks, so a track with zero size does
            // not win.
            for (TrackBox track : mp4.getMovieBox().getBoxes(TrackBox.class)) {
                width = Math.max(width, (int) track.getTrackHeaderBox().getWidth());
                height = Math.max(height, (int) track.getTrackHeaderBox().getHeight());
            }
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            // Frames at the start and at the midpoint, in microseconds: 3000 ms gives 0 and
            // 1,500,000.
            for (long micros : new long[]{0, millis * 500}) {
                // At least 1x1, since a bitmap cannot have a zero side.
                addFrame(source, micros, Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
            }
        } catch (Exception e) {
            // not a readable MP4: the framework knows nothing of it
        }
    }
}
