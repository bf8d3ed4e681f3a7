/*
 * Layout listener whose only action is to unregister itself from the chat tab's view tree on the
 * first global layout, so it fires just once.
 */
package syvivel.labs.crave.activities;

import android.view.ViewTreeObserver;

class GlobalLayoutRemover implements ViewTreeObserver.OnGlobalLayoutListener {

    final MainActivity activity;

    GlobalLayoutRemover(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.tabViews[MainActivity.chatTabIndex].getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
