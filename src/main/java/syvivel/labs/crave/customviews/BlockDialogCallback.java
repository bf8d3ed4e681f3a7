package syvivel.labs.crave.customviews;

class BlockDialogCallback extends com.afollestad.materialdialogs.f.b_2 {
    final BlockButton button;

    BlockDialogCallback(BlockButton button) {
        super();
        this.button = button;
        
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog)
    {
        super.b(dialog);
        button.notifyUnblocked(button.entity);
    }
}
