/*
 * Click handler for the save-media item of a post card menu: it dismisses the popup, then reports
 * SAVE_MEDIA with the card's entity to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuSaveMediaListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuSaveMediaListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onClick(View v) {
        menuView.getPopupMenu().dismiss();
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.SAVE_MEDIA, menuView.entity);
    }
}
