/*
 * Button callback for the repost error dialog that LikePresenter builds. Both overrides only defer
 * to the superclass, so pressing either button adds no behaviour here.
 */
package syvivel.labs.crave.presenter;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogCallback extends MaterialDialog.ButtonCallback {
   final LikePresenter presenter;

   DialogCallback(LikePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onPositive(MaterialDialog dialog) {
      super.onPositive(dialog);
   }

   @Override
   public void onNegative(MaterialDialog dialog) {
      super.onNegative(dialog);
   }
}
