package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.f;

class ConfirmDialogCallback extends f.b_2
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
    public void b(f dialog)
    {
        fragment.presenter.removeUser(contentId, contentUrl);
    }
}
