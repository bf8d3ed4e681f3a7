/*
 * Immutable value for one collab slot, passed between components as a Parcelable. The public
 * constructor makes a video clip of type 0. ofType makes an empty slot with a null path and zero
 * trim points, and isExcluded is true for any nonzero type. The Parcel constructor reads the
 * fields in the order writeToParcel writes them (index, path, start, end, type), so the two must
 * change together.
 */
package syvivel.labs.crave.colab;

import android.os.Parcel;
import android.os.Parcelable;

// A collab slot handed to upload: a video with its trim points in seconds (end <= 0: untrimmed), or an empty slot of a type
public class VideoColabSegment implements Parcelable {
    /**
     * Android finds this static field by its name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ColabClipCreator();

    private final int index;
    private final String path;
    private final double startTime;
    private final double endTime;
    private final int type;

    public VideoColabSegment(int index, String videoPath, double from, double to) {
        this(index, videoPath, from, to, 0);
    }

    private VideoColabSegment(int index, String path, double from, double to, int type) {
        this.index = index;
        this.path = path;
        this.startTime = from;
        this.endTime = to;
        this.type = type;
    }

    /**
     * The reads run in argument order and must match writeToParcel field for field, or the values
     * shift into the wrong slots.
     */
    VideoColabSegment(Parcel in) {
        this(in.readInt(), in.readString(), in.readDouble(), in.readDouble(), in.readInt());
    }

    // An empty slot: 11 fan, 12 artist
    public static VideoColabSegment ofType(int index, int type) {
        return new VideoColabSegment(index, null, 0, 0, type);
    }

    public String getPath() {
        return path;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    /**
     * Clips made through the public constructor have type 0, so only slots built by ofType with a
     * nonzero type count as excluded.
     */
    public boolean isExcluded() {
        return type != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(path);
        dest.writeDouble(startTime);
        dest.writeDouble(endTime);
        dest.writeInt(type);
    }
}
