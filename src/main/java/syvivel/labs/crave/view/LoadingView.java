/*
 * MembersPresenter reports restore completion and numeric error codes, such as 55, here.
 */
package syvivel.labs.crave.view;

public interface LoadingView {
   public void showErrorCode2(int code);

   public void showRestoreComplete();
}
