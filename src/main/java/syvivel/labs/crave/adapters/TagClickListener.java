package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.MediaFile;

/**
 * Reports a tapped image tag to the image search listener; the clicked view's tag must hold a
 * MediaFile.
 */
class TagClickListener implements View.OnClickListener {
    final ImageSearchAdapter owner;

    TagClickListener(ImageSearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cast runs before the listener check, so a tag of another type throws even when no
        // listener is set.
        MediaFile tag = (MediaFile) v.getTag();
        if (owner.listener != null) {
            owner.listener.onImageClick(tag);
        }
    }
}
