/*
 * Popup dismiss handler that tells the card menu's listener the menu was hidden; menuListener must
 * be set before the popup closes.
 */
package syvivel.labs.crave.customviews;

import android.widget.PopupWindow;

class CardMenuDismissListener implements PopupWindow.OnDismissListener {
    final CardPostMenuView menuView;

    CardMenuDismissListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onDismiss() {
        menuView.menuListener.onMenuHidden();
    }
}
