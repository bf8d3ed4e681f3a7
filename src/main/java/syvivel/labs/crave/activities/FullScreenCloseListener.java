/*
 * Click listener that ends the full screen player by calling finish on each click.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class FullScreenCloseListener implements View.OnClickListener {
    FullScreenCloseListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }

    final FullScreenPlayerActivity activity;

}
