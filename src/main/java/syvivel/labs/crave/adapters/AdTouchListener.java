/*
 * Passes every touch on an ad view to the holder's ad renderer without consuming it.
 */
package syvivel.labs.crave.adapters;

import android.view.MotionEvent;
import android.view.View;

import syvivel.labs.crave.adapters.media.AdViewHolder;

class AdTouchListener implements View.OnTouchListener {
    final PostStreamAdapter owner;
    final AdViewHolder holder;

    AdTouchListener(PostStreamAdapter owner, AdViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.adRenderer.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs afterwards.
        return false;
    }
}
