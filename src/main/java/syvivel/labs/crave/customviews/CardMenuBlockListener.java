/*
 * Click handler for the block item of a post card menu: it dismisses the popup, then reports BLOCK
 * with the card's entity to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuBlockListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuBlockListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onClick(View v) {
        menuView.getPopupMenu().dismiss();
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.BLOCK, menuView.entity);
    }
}
