/*
 * Switches the search screen between typing and browsing as the search field gains or loses focus.
 * Gaining focus shows the content tabs at the current page and hides the main activity's upload
 * button. Losing focus hides the soft keyboard and shows the upload button again.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import syvivel.labs.crave.activities.MainActivity;

class SearchFocusListener implements View.OnFocusChangeListener {

    SearchPagerFragment owner;

    SearchFocusListener(SearchPagerFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        if (isFocused) {
            owner.showSearchTab(owner.currentPage);
            if (owner.isAdded() && owner.getActivity() instanceof MainActivity){
                ((MainActivity) owner.getActivity()).hideUploadButton();
            }

        } else {
            // The keyboard is also left alone outside MainActivity, because both steps sit under
            // this one check.
            if (owner.isAdded() && owner.getActivity() instanceof MainActivity) {
                //hide keyboard
                InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                ((MainActivity) owner.getActivity()).showUploadButton();
            }
        }
    }
}
