/*
 * Click handler that AbstractPopupMenuButton installs on itself; each tap calls show(), which
 * re-inflates the menu and displays it.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class PopupMenuButtonClickListener implements View.OnClickListener {

	final AbstractPopupMenuButton menu;

	PopupMenuButtonClickListener(AbstractPopupMenuButton aAbstractPopupMenuButton) {
		this.menu = aAbstractPopupMenuButton;
	}

	@Override
	public void onClick(View view) {
		menu.show();
	}
}
