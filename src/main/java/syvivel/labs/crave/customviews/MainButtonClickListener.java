/*
 * Click handler that calls the UGCButton's toggleButtons on every tap, with no listener check.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {
    final UGCButton button;

    MainButtonClickListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onClick(View v) {
        this.button.toggleButtons();
    }
}
