/*
 * Continues a segment-list post once SegmentLoader finishes; either outcome calls
 * MediaPoster.sendCollabSegments with the values captured at construction. The arguments are
 * passed in a different order: text1 goes in as the title, text2 as the description, flag1 as nsfw
 * and flag2 as promoted.
 */
package syvivel.labs.crave.presenter;

import java.io.File;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.services.SegmentLoader;

class SegmentsLoadCallback implements SegmentLoader.LoadListener {
    final MediaPoster owner;
    final File file;
    final String text1;
    final String text2;
    final boolean flag1;
    final boolean flag2;
    final List segments;

    SegmentsLoadCallback(MediaPoster owner, File file, String text1, String text2, boolean flag1, boolean flag2, List segments) {
        this.owner = owner;
        this.file = file;
        this.text1 = text1;
        this.text2 = text2;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.segments = segments;
    }

    @Override
    public void onSegmentsLoaded(List<VideoColabSegment> segments) {
        owner.sendCollabSegments(file, text1, segments, text2, flag1, flag2);
    }

    @Override
    public void onSegmentsFailed(Exception ex) {
        // fall back to the segments as they were passed in
        owner.sendCollabSegments(file, text1, segments, text2, flag1, flag2);
    }
}
