/*
 * Dialog button callback for a block button: on a positive answer it runs the default handling,
 * then reports that the button's entity is unblocked.
 */
package syvivel.labs.crave.customviews;

class BlockDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final BlockButton button;

    BlockDialogCallback(BlockButton button) {
        super();
        this.button = button;
        
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog)
    {
        super.onPositive(dialog);
        button.notifyUnblocked(button.entity);
    }
}
