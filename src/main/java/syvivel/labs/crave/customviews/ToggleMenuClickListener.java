/*
 * Click handler that is ignored while the UGCButton is animating. Otherwise it closes a visible
 * menu, or, if the menu is hidden, simulates a click on toggleButton so that button's own click
 * handler runs.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
    final UGCButton button;

    ToggleMenuClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        if (!this.button.animating) {
            if (this.button.menuView.getVisibility() == 0) {
                this.button.closeMenu();
            } else {
                this.button.toggleButton.performClick();
            }
        }
    }
}
