/*
 * Click handler for the ad menu that closes the popup first, then asks the menu's listener, if one
 * is set, to remove ads.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class AdMenuClickListener implements View.OnClickListener {
    final AdMenuView adMenu;

    AdMenuClickListener(AdMenuView adMenu) {
        super();
        this.adMenu = adMenu;
        
    }

    public void onClick(View v) {
        adMenu.getPopupMenu().dismiss();
        if (adMenu.listener != null)
        	adMenu.listener.onRemoveAds();
    }
}
