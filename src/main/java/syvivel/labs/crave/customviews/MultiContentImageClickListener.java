/*
 * Click handler for one grid image that passes its link to the row's notificationListener through
 * onSuccess; that listener must be set before a tap.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class MultiContentImageClickListener implements View.OnClickListener {

    final MultiContentActivityView activityView;
    final String link;

    MultiContentImageClickListener(MultiContentActivityView activityView, String link){
        this.activityView = activityView;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        activityView.notificationListener.onSuccess(link);
    }
}
