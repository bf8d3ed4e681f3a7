/*
 * Click handler for the publish item of a post card menu: it dismisses the popup, then reports
 * PUBLISH with the card's entity to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuPublishListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuPublishListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onClick(View v) {
        menuView.getPopupMenu().dismiss();
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.PUBLISH, menuView.entity);
    }
}
