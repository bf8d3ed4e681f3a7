/*
 * Click handler for the report item of a post card menu: it dismisses the popup, then reports
 * REPORT with the card's entity to the menu listener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class CardMenuReportListener implements View.OnClickListener {
    final CardPostMenuView menuView;

    CardMenuReportListener(CardPostMenuView menuView) {
        super();
        this.menuView = menuView;
        
    }

    public void onClick(View v) {
        menuView.getPopupMenu().dismiss();
        menuView.menuListener.onMenuAction(CardPostMenuView.PostMenuListener.MenuAction.REPORT, menuView.entity);
    }
}
