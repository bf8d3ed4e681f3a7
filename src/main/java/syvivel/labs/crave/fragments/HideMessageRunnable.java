/*
 * Hides the live viewer's going-live message container when run. The fragment posts it to its
 * handler once the countdown finishes.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

import com.khittv.khittv.R;

class HideMessageRunnable implements Runnable {

    LiveViewerFragment owner;

    HideMessageRunnable(LiveViewerFragment owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.rootView.findViewById(R.id.going_live_msg_container)
                .setVisibility(View.GONE);
    }
}
