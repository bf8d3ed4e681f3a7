package syvivel.labs.crave.fragments;

import android.view.MotionEvent;
import android.view.View;

import syvivel.labs.crave.customviews.TouchImageView;

class ImageTouchListener implements View.OnTouchListener {

    ImageViewFragment owner;
    TouchImageView image;

    ImageTouchListener(ImageViewFragment owner, TouchImageView image){
        this.owner = owner;
        this.image = image;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //pass the touch to the gestures layout only when the image is not zoomed in
        return image.getCurrentZoom() <= 1.0 && owner.rootLayout.onTouchEvent(motionEvent);
    }
}
