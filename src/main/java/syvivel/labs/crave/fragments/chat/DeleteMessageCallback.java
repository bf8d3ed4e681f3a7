/*
 * Connects a delete-confirmation dialog to the chat presenter: the positive button deletes the
 * stored message, while the negative button only runs the base behaviour.
 */
package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.message.ChatMessage;

class DeleteMessageCallback extends MaterialDialog.ButtonCallback
{
    final LiveChatFragment fragment;
    final ChatMessage message;


    DeleteMessageCallback(LiveChatFragment fragment, ChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }


    @Override
    public void onPositive(MaterialDialog dialog)
    {
        super.onPositive(dialog);
        // Deletes the exact message captured when this dialog was built.
        fragment.presenter.deleteMessage(message);
    }

    @Override
    public void onNegative(MaterialDialog dialog)
    {
        super.onNegative(dialog);
    }
}
