/*
 * Parcelable creator that rebuilds VideoColabSegment objects from a Parcel; the untyped
 * createFromParcel and newArray overrides delegate to the typed createSegment and newSegmentArray.
 */
package syvivel.labs.crave.colab;

import android.os.Parcel;
import android.os.Parcelable;

final class ColabClipCreator implements Parcelable.Creator {

    public VideoColabSegment createSegment(Parcel in) {
        return new VideoColabSegment(in);
    }

    public VideoColabSegment[] newSegmentArray(int size) {
        return new VideoColabSegment[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSegment(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSegmentArray(size);
    }
}
