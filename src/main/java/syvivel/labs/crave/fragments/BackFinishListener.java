/*
 * Closes the hosting activity when the search screen's back button is clicked, but only while the
 * fragment is attached to an activity.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class BackFinishListener implements View.OnClickListener {

    SearchPagerFragment owner;

    BackFinishListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isAdded() && owner.getActivity() != null){
            owner.getActivity().finish();
        }
    }
}
