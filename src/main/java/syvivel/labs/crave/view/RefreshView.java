/*
 * Screen contract for ending a refresh and signalling restore completion.
 */
package syvivel.labs.crave.view;

public interface RefreshView {
   public void onRefreshEnd();

   public void showRestoreComplete();
}
