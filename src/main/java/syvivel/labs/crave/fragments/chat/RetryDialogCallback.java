/*
 * Maps a dialog's two buttons onto the presenter's chat mute setting for one content id and URL:
 * positive unmutes, negative mutes.
 */
package syvivel.labs.crave.fragments.chat;

import com.afollestad.materialdialogs.MaterialDialog;

class RetryDialogCallback extends MaterialDialog.ButtonCallback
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
    public void onPositive(MaterialDialog dialog)
    {
        fragment.presenter.setChatMute(contentId, contentUrl, false);
    }

    @Override
    public void onNegative(MaterialDialog dialog){
        // Choosing negative is not a plain dismiss, because it sets mute to true.
        fragment.presenter.setChatMute(contentId, contentUrl, true);
    }
}
