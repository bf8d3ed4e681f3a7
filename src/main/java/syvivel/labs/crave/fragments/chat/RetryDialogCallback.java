package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.f;

class RetryDialogCallback extends f.b_2
{
    final LiveChatFragment fragment;
    final String contentId;
    final String contentUrl;

    RetryDialogCallback(LiveChatFragment fragment, String contentId, String contentUrl) {
        this.fragment = fragment;
        this.contentId = contentId;
        this.contentUrl = contentUrl;
    }

    @Override
    public void b(f dialog)
    {
        fragment.presenter.setChatMute(contentId, contentUrl, false);
    }

    @Override
    public void c(f dialog){
        fragment.presenter.setChatMute(contentId, contentUrl, true);
    }
}
