package syvivel.labs.crave.presenter;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogCallback extends MaterialDialog.ButtonCallback {
   final LikePresenter presenter;

   DialogCallback(LikePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void b(MaterialDialog dialog) {
      super.b(dialog);
   }

   @Override
   public void c(MaterialDialog dialog) {
      super.c(dialog);
   }
}
