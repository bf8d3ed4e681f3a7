/*
 * Click handler for a trimmer thumbnail that selects, in the activity, the trimmer whose index is
 * stored as the thumbnail's tag.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.videotrimmer.TrimmerContainerView;

class ThumbClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;
    final TrimmerContainerView thumb;

    ThumbClickListener(VideoTrimmingActivity activity, TrimmerContainerView thumb) {
        this.activity = activity;
        this.thumb = thumb;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a null tag throws on unboxing, and any other type throws
        // ClassCastException.
        activity.selectTrimmer((Integer) thumb.getTag());
    }
}
