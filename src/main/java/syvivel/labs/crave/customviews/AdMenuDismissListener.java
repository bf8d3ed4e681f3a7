/*
 * Popup dismiss handler that forwards each dismissal of the ad menu to its listener's
 * onMenuHidden, so a listener must be set before the popup closes.
 */
package syvivel.labs.crave.customviews;

import android.widget.PopupWindow;

class AdMenuDismissListener implements PopupWindow.OnDismissListener {
    final AdMenuView adMenu;

    AdMenuDismissListener(AdMenuView adMenu) {
        super();
        this.adMenu = adMenu;
        
    }

    public void onDismiss() {
        adMenu.listener.onMenuHidden();
    }
}
