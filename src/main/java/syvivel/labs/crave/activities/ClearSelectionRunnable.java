/*
 * Adds the crop highlights, redraws the image view, and focuses the highlight when exactly one
 * exists.
 */
package syvivel.labs.crave.activities;

class ClearSelectionRunnable implements java.lang.Runnable {

   ClearSelectionRunnable(CropImageActivity.HighlightSetup parent) {
        super();
        target = parent;
    }

    @Override
    public void run() {
        target.addHighlights();
        target.owner.imageView.invalidate();
        // With zero or several highlights none is focused, and owner.highlight keeps its previous
        // value.
        if (target.owner.imageView.highlightViews.size() == 1) {
            target.owner.highlight = target.owner.imageView.highlightViews.get(0);
            target.owner.highlight.setFocus(true);
        }
    }

     final CropImageActivity.HighlightSetup target;
}
