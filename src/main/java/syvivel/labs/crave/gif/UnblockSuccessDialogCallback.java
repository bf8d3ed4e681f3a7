package syvivel.labs.crave.gif;

import com.afollestad.materialdialogs.MaterialDialog;

final class UnblockSuccessDialogCallback extends MaterialDialog.ButtonCallback {
    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
    }
}
