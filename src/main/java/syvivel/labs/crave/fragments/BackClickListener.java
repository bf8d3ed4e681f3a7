/*
 * Forwards a click on the image viewer's back button to the owning fragment's listener, and does
 * nothing when no listener is set.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    ImageViewFragment owner;

    BackClickListener(ImageViewFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.listener != null){
            owner.listener.onAction();
        }
    }
}
