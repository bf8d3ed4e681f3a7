/*
 * Click handler that toggles the UGCButton menu: a menu view at visibility 0 (VISIBLE) is hidden,
 * while INVISIBLE or GONE leads to showVideoMenu.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class ShowSearchMenuClickListener implements View.OnClickListener {
    final UGCButton button;

    ShowSearchMenuClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (this.button.menuView.getVisibility() == 0) {
            this.button.hideMenu();
        } else {
            this.button.showVideoMenu();
        }
    }
}
