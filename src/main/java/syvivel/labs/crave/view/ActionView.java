/*
 * Fired when the current-user sequence finishes, whether the final request succeeded or failed.
 */
package syvivel.labs.crave.view;

public interface ActionView {
   void onAction();
}
