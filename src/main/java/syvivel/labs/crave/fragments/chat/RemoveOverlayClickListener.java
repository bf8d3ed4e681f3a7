/*
 * Removes one attachment view when clicked: it drops the view from the fragment's attachment
 * layout and asks the presenter to reset media and cancel the upload. It then recomputes
 * visibility from the current message text and hides the attachment layout.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.View;

import syvivel.labs.crave.customviews.AttachmentContainerView;

class RemoveOverlayClickListener implements View.OnClickListener {
    final LiveChatFragment fragment;
    final AttachmentContainerView container;

    RemoveOverlayClickListener(LiveChatFragment chatFragment,
                               AttachmentContainerView attachmentContainer) {
        fragment = chatFragment;
        container = attachmentContainer;
    }

    @Override
    public void onClick(View v) {
        fragment.uploadAttachmentsLayout.removeView(container);
        fragment.presenter.resetMedia();
        fragment.presenter.cancelUpload();
        // Recomputed here because ChatTextWatcher skips this while the attachment layout is
        // visible, and that layout is only hidden afterwards.
        fragment.setVisible(!fragment.presenter.isMessageEmpty(
                fragment.messageEditText.getText().toString()));
        fragment.uploadAttachmentsLayout.setVisibility(View.GONE);
    }
}
