/*
 * Click handler that reports VIEW with the card's entity to the menu listener; unlike the popup
 * item handlers, it dismisses no popup.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuViewListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuViewListener(CardPostMenuView card) {
        super();
        menuView = card;
        
    }

    public void onClick(View v) {
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.VIEW, menuView.entity);
    }
}
