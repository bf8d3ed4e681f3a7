/*
 * Carries the details of a collaborative video post across an asynchronous segment load, then
 * hands them to MediaPoster.sendCollabVideo. The post is sent whether the load succeeds or fails;
 * only the segment list differs.
 */
package syvivel.labs.crave.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.services.SegmentLoader;

 class ColabSegmentsCallback implements SegmentLoader.LoadListener {
    final MediaPoster owner;
    final File file;
    final int index;
    final String titleText;
    final String descriptionText;
    final String tagText;
    final String linkText;
    final String footerText;
    final boolean exclusive;
    final boolean isPrivate;
    /**
     * Fallback list given at construction and used only when the load fails. It is a raw type, so
     * its elements are not type-checked here.
     */
    final ArrayList segments;

    ColabSegmentsCallback(MediaPoster owner, File file, int index,
                          String titleText, String descriptionText, String tagText, String linkText, String footerText,
                          boolean exclusive, boolean isPrivate, ArrayList segments) {
        this.owner = owner;
        this.file = file;
        this.index = index;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.tagText = tagText;
        this.linkText = linkText;
        this.footerText = footerText;
        this.exclusive = exclusive;
        this.isPrivate = isPrivate;
        this.segments = segments;
    }

    @Override
    public void onSegmentsLoaded(List<VideoColabSegment> segments) {
        // Uses the freshly loaded segments and ignores the fallback field.
        owner.sendCollabVideo(file, index, segments,
                titleText, descriptionText, tagText, linkText, footerText, exclusive, isPrivate);

    }

    @Override
    public void onSegmentsFailed(Exception e) {
        // The exception is dropped; the post goes ahead with the segments known beforehand.
        owner.sendCollabVideo(file, index, this.segments, titleText, descriptionText, tagText, linkText, footerText,
                exclusive, isPrivate);
    }
}
