/*
 * Click handler for the delete item of a post card menu: it dismisses the popup, then reports
 * DELETE with the card's entity to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuDeleteListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuDeleteListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onClick(View v) {
        menuView.getPopupMenu().dismiss();
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.DELETE, menuView.entity);
    }
}
