package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.f;

import syvivel.labs.crave.message.ChatMessage;

class DeleteMessageCallback extends f.b_2
{
    final LiveChatFragment fragment;
    final ChatMessage message;


    DeleteMessageCallback(LiveChatFragment fragment, ChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }


    @Override
    public void b(f dialog)
    {
        super.b(dialog);
        fragment.presenter.deleteMessage(message);
    }

    @Override
    public void c(f dialog)
    {
        super.c(dialog);
    }
}
