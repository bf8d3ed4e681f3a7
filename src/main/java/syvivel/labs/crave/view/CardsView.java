/*
 * Screen contract for a link-card area that can be refreshed, shown or hidden, filled and titled.
 */
package syvivel.labs.crave.view;

import syvivel.labs.crave.customviews.mediaviews.CardsLinkMedia;

public interface CardsView {
   public void refresh();

   public void setCardsVisible(boolean mode);

   public void showCard(CardsLinkMedia spec);

   public void showTitle(String title);
}
