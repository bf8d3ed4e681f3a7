/*
 * On a click of the clear button, moves focus to the search root view and resets the pager to the
 * page the user is on.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    SearchPagerFragment owner;

    ClearClickListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.rootView.requestFocus();
        owner.resetToTab(owner.currentPage);
    }
}
