package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.f;

class PostFailDialogCallback extends f.b_2
{
    final LiveChatFragment fragment;
    final String contentId;
    final String contentUrl;

    PostFailDialogCallback(LiveChatFragment fragment, String contentId, String contentUrl) {
        this.fragment = fragment;
        this.contentId = contentId;
        this.contentUrl = contentUrl;
    }


    @Override
    public void b(f dialog)
    {
        fragment.presenter.setChatMute(contentId, contentUrl, false);
    }

}
