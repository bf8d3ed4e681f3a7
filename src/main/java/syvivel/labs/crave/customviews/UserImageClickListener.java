/*
 * Click handler for the content image of a multi-user row that passes its link to the row's
 * notificationListener through onSuccess.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UserImageClickListener implements View.OnClickListener {

    final MultiUserActivityView userView;
    final String link;

    UserImageClickListener(MultiUserActivityView userView, String link){
        this.userView = userView;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        userView.notificationListener.onSuccess(link);
    }
}
