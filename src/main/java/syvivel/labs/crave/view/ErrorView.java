/*
 * Contract for a screen that shows an error or restore completion.
 */
package syvivel.labs.crave.view;

public interface ErrorView {
   public void showError(Exception error);
   public void showRestoreComplete();
}
