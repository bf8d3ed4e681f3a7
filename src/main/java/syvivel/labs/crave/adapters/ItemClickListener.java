/*
 * Reports a tap on a reposter stream item to the stream listener, if one is set.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.ReposterStream;

class ItemClickListener implements View.OnClickListener {
    final PostStreamAdapter owner;
    final ReposterStream item;

    ItemClickListener(PostStreamAdapter owner, ReposterStream item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onStreamItemClicked(item);
        }
    }
}
