/*
 * Click handler for the colab item of a post card menu: it dismisses the popup, then reports COLAB
 * with the card's entity to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuColabListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuColabListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onClick(View v) {
        menuView.getPopupMenu().dismiss();
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.COLAB, menuView.entity);
    }
}
