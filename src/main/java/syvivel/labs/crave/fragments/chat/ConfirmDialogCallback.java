/*
 * Handles a dialog's confirm button by asking the fragment's presenter to remove a user, using the
 * content id and URL captured when the callback was built.
 */
package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDialogCallback extends MaterialDialog.ButtonCallback
{
    final LiveChatFragment fragment;
    final String contentId;
    final String contentUrl;

    ConfirmDialogCallback(LiveChatFragment fragment, String contentId, String contentUrl) {
        this.fragment = fragment;
        this.contentId = contentId;
        this.contentUrl = contentUrl;
    }

    @Override
    public void onPositive(MaterialDialog dialog)
    {
        fragment.presenter.removeUser(contentId, contentUrl);
    }
}
