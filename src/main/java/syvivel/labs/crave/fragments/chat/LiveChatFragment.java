/*
 * Runs a live chat screen for one stream: it reads the ContentId argument, looks the stream up in
 * EntityCache, and drives a ChatPresenter that calls back through the FeedView methods to fill a
 * ChatAdapter shown in a RecyclerView. showPost builds the adapter and asks for history, showItems
 * prepends older pages, and addItem appends live messages while newMessageCount feeds an indicator
 * whenever the list is scrolled away from the bottom. Picker results arrive in onActivityResult,
 * become an attachment preview and are uploaded at once through the presenter. The awaitingResult
 * flag lets onPause and onResume tell a trip to a child screen from a real leave, so only a real
 * leave ends the analytics session and restarts the chat.
 */
package syvivel.labs.crave.fragments.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.io.File;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.FullScreenPlayerActivity;
import syvivel.labs.crave.activities.ImageViewActivity;
import syvivel.labs.crave.adapters.ChatAdapter;
import syvivel.labs.crave.adapters.ChatLinearLayoutManager;
import syvivel.labs.crave.customviews.AttachmentContainerView;
import syvivel.labs.crave.customviews.CustomEditText;
import syvivel.labs.crave.customviews.MediaToolbarView;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.fragments.ChatMenuDialog;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.presenter.AnalyticsTracker;
import syvivel.labs.crave.presenter.ChatPresenter;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.CameraHelper;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.UserBlocklist;
import syvivel.labs.crave.view.FeedView;

public class LiveChatFragment
        extends BaseFragment
        implements View.OnClickListener,
                   ChatAdapter.ChatActionListener,
                   MediaToolbarView.ToolbarListener,
                   FeedView,
                   ChatMenuDialog.ChatMenuActions
{
    private static final String TAG = ChatFragment.class.getSimpleName();
    /**
     * Request codes that onActivityResult compares to decide which picker result arrived; the
     * values must stay distinct from each other.
     */
    static int REQUEST_PICK_IMAGE = 1;
    static int REQUEST_PICK_FILE = 2;
    /**
     * Used by onSearchClicked for image search results, which onActivityResult reads through
     * getImageSearchFileName.
     */
    private static int REQUEST_CAMERA_CAPTURE = 3;
    private static int REQUEST_GIF_PICK = 4;
    static int REQUEST_VIDEO_CAPTURE = 5;

    ChatListener listener;
    ChatAdapter adapter;
    private ChatLinearLayoutManager layoutManager;

    /**
     * Set in onPause; once true, setupAdapter no longer adds the local live message built by
     * ChatMessage.newLiveMessage.
     */
    private boolean paused;

    /**
     * Counts addItem calls made while the list was scrolled away from the bottom; reset to zero as
     * soon as one arrives at the bottom.
     */
    int newMessageCount;
    protected String contentId;
    protected StreamEntity content;
    protected ChatPresenter presenter;
    protected RelativeLayout rootLayout;
    protected RecyclerView recyclerView;
    protected ImageView closeChatButton;
    protected MediaToolbarView mediaToolbar;
    protected LinearLayout uploadAttachmentsLayout;

    protected CameraHelper mediaPicker;
    protected AttachmentContainerView mediaUploadView;
    protected View postLayout;
    protected TextView viewersText;
    protected TextView newMessagesIndicator;
    protected CustomEditText messageEditText;
    protected Button postButton;
    protected ImageView collapseButton;
    /**
     * Guards slideIn and slideOut so repeated show or hide calls do not animate the toolbar again.
     */
    protected boolean toolbarShown;
    /**
     * Set just before a child screen is launched; onResume consumes it, and onPause skips ending
     * the session while it is true.
     */
    protected boolean awaitingResult;

    /**
     * Start of the current analytics session in milliseconds; zero means no session is open.
     */
    private long sessionStartTime;

    /**
     * Wraps a GestureTapListener that reports confirmed single taps to a ChatSendCallbackListener
     * for this fragment.
     */
    GestureDetectorCompat gestureDetector;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() must be set with a ContentId before creation, or this line throws
        // NullPointerException.
        contentId = getArguments().getString("ContentId");
        content = EntityCache.getItem(contentId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter and picker are built per view; the adapter is not created here but later,
        // when the presenter calls showPost.
        presenter = new ChatPresenter(getContext(), this);
        mediaPicker = new CameraHelper(getContext());

        rootLayout = (RelativeLayout)view.findViewById(R.id.rootLayout);
        view.findViewById(R.id.rootLayout).setOnClickListener(new RootClickListener(this));
        newMessagesIndicator = (TextView)view.findViewById(R.id.app_chat_new_messages_indicator);
        newMessagesIndicator.setOnClickListener(new ScrollToBottomClickListener(this));

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view_messages);

        uploadAttachmentsLayout = (LinearLayout)view.findViewById(R.id.app_chat_fragment_layout_upload_attachments);
        viewersText = (TextView)view.findViewById(R.id.app_chat_fragment_text_viewers);
        postLayout = view.findViewById(R.id.app_chat_fragment_layout_post);
        postButton = (Button)view.findViewById(R.id.app_chat_fragment_button_post);
        closeChatButton = (ImageView)view.findViewById(R.id.app_chat_fragment_button_close_chat);
        collapseButton = (ImageButton)view.findViewById(R.id.app_chat_fragment_button_collapse);

        collapseButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        closeChatButton.setOnClickListener(this);
        mediaToolbar = (MediaToolbarView)view.findViewById(R.id.app_chat_fragment_layout_media_upload_toolbar);
        mediaToolbar.setToolbarButtons(
                MediaToolbarView.ToolbarButton.TEXT,
                MediaToolbarView.ToolbarButton.CAMERA,
                MediaToolbarView.ToolbarButton.GALLERY,
                MediaToolbarView.ToolbarButton.GIF,
                MediaToolbarView.ToolbarButton.VIDEO,
                MediaToolbarView.ToolbarButton.SEARCH);
        mediaToolbar.setOnMediaUploadToolbarListener(this);
        // The toolbar starts hidden, matching toolbarShown's initial false.
        mediaToolbar.slideOut();

        messageEditText = (CustomEditText)view.findViewById(R.id.editNewPost);
        messageEditText.setOnKeyboardHiddenListener(new KeyboardHiddenListener(this));
        messageEditText.requestFocus();
        messageEditText.setOnTouchListener(new ChatTouchListener(this));
        messageEditText.addTextChangedListener(new ChatTextWatcher(this));

        // Must run after recyclerView is looked up above, since it configures that view.
        setupRecyclerView();
    }

    @Override
    public void onSendRejected()
    {
        // Skipped when the fragment is detached, because the dialog needs a live context.
        if(isAdded() && getContext()!=null) {
            DialogUtils.showDialog(getContext(),
                    R.string.error_title,
                    R.string.error_post_live,
                    R.string.error_ok,
                    null);
        }
    }

    @Override
    public void onContentLoadFailed()
    {
        //NOOP
    }

    @Override
    public void showPost(LiveNode post)
    {
        // Each call replaces any previous adapter; loadMore runs only after the adapter exists
        // because showItems drops items while adapter is null.
        setupAdapter(post);
        presenter.loadMore();
    }

    @Override
    public void removePost(LiveNode post)
    {
        //NOOP
    }

    @Override
    public void showItems(List<ChatMessage> items)
    {
        if (adapter != null && items != null)
        {
            // Older history goes on top of the list, not at the end.
            adapter.prependMessages(items);
        }

        // If the top row is still visible after prepending, onScrolledUp requests another page, so
        // short pages keep loading until the list fills the screen.
        onScrolledUp();
    }

    @Override
    public void updateCount(int count)
    {
    }

    @Override
    public void addItem(ChatMessage item)
    {
        if (adapter != null)
        {
            // System messages of type 6 go through the magic-message path and type 7 through the
            // other-user path; everything else is added directly.
            if (item.hasSystemMessage() && (item.getMessageType() == 6)) {
                onMagicMessage(item);
            } else if (item.hasSystemMessage() && (item.getMessageType() == 7)) {
                handleOtherMessage(item);
            } else {
                adapter.addIncomingMessage(item);
            }

            // The counter rises for every call while scrolled away, including type 6 and 7
            // messages that may not have been added. Example: 10 items with row 5 last visible
            // gives 5 < 8, so the count goes from 0 to 1 and the single-message text is shown.
            if (isScrolledAway())
            {
                newMessageCount += 1;
                updateNewMessagesIndicator();
            }
            else
            {
                newMessageCount = 0;
                updateNewMessagesIndicator();
                // At the bottom, the list follows the newest message by scrolling to the last
                // index.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public void showDetail(ChatMessage item)
    {
        if (adapter != null)
        {
            // A local message always scrolls the list to the bottom, whatever the current scroll
            // position.
            adapter.addLocalMessage(item);
            if(adapter.getItemCount()>0)
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void showEditor(ChatMessage item)
    {
        // Removes the message from the list; onMessageUpdated reuses this path.
        if(adapter != null)
            adapter.removeMessage(item);
    }

    @Override
    public void onMessageLongPress(ChatMessage item)
    {
        ChatMenuDialog.showChatMenu(item, getFragmentManager(), this);
    }

    @Override
    public void removeItem(int position)
    {
        // The number received is shown as the viewers text.
        viewersText.setText(String.valueOf(position));
    }

    @Override
    public void showPostTitled(LiveNode post, String title)
    {
        if (adapter != null)
            adapter.postRefresh();
    }

    @Override
    public void removePostTitled(LiveNode post, String title)
    {
        if (adapter != null)
            adapter.postRefresh();
    }

    @Override
    public void showImageSize(int[] dimension)
    {
        //Noop
    }
    @Override
    public void setRefreshing(boolean refreshing)
    {
    }

    @Override
    public void onValidated()
    {
    }

    @Override
    public void onLikeSuccess() {
    }

    @Override
    public void onLikeError() {
    }

    @Override
    public void onUnlikeSuccess() {
    }

    @Override
    public void onUnlikeError() {
    }

    @Override
    public void onPollLoaded(Poll poll) {
    }

    @Override
    public void onClick(View v)
    {
        // Dispatch by view id; the root layout and the new-messages indicator have their own
        // listeners.
        switch(v.getId())
        {
            case R.id.app_chat_fragment_button_collapse:
                toggleCollapse();
                break;
            case R.id.app_chat_fragment_button_post:
                submitPost();
                break;
            case R.id.app_chat_fragment_button_close_chat:
                closeChat();
                break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // On the first start the adapter is still null, so the empty state is only shown once
        // showPost has built it.
        if (adapter != null)
            adapter.setEmptyStateVisible(true);
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving for a child screen keeps the chat and the analytics session open; only a real
        // leave pauses the session.
        paused = true;
        if(!awaitingResult)
            pauseSession();
        if(!awaitingResult && sessionStartTime > 0) {
            // Example: started at 1000 ms and paused at 91500 ms gives 90500 ms, which integer
            // division logs and tracks as 90 seconds.
            long duration = (System.currentTimeMillis() - sessionStartTime);
            // Reset before tracking so a second onPause cannot report the same session twice.
            sessionStartTime = 0;
            Logger2.log("Live Session ended. duration: " + duration / 1000 + " sec");
            AnalyticsTracker.getInstance().trackLiveContentSession((int)(duration / 1000),content);
            AnalyticsTracker.getInstance().flush();
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // A return from a child screen keeps the old start time, so one session spans the child
        // screen.
        if(!awaitingResult) {
            Logger2.log("Live Session started");
            sessionStartTime = System.currentTimeMillis();
        }

        if (awaitingResult)
        {
            // The flag is consumed here, so the next pause counts as a real leave unless it is set
            // again.
            awaitingResult = false;
        }
        else
        {
            // clearLoadedState is only needed when a chat was already loaded, which is exactly
            // when the adapter exists.
            if (presenter != null && adapter != null)
                presenter.clearLoadedState();
            startChat();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Relies on onViewCreated having created the presenter.
        presenter.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches are tried in order and each needs RESULT_OK; the file branch reads the path
        // kept by mediaPicker rather than the intent, so it works when data is null.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE && data != null) {
            showPhotoAttachment(mediaPicker.getFileFromIntent(data));
        } else if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_PICK_FILE && !TextUtils.isEmpty(mediaPicker.getImagePath())) {
            showPhotoAttachment(new File(mediaPicker.getImagePath()));
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA_CAPTURE && !TextUtils.isEmpty(mediaPicker.getImageSearchFileName(data))) {
            showPhotoAttachment(new File(mediaPicker.getImageSearchFileName(data)));
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_GIF_PICK && !TextUtils.isEmpty(mediaPicker.getGifSearchFileName(data))) {
            // GIF files skip the resize step that photos go through.
            showGifAttachment(new File(mediaPicker.getGifSearchFileName(data)));
        } else if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_VIDEO_CAPTURE) {
            showVideoAttachment(mediaPicker.getFileFromIntent(data));
        }
        // Runs for every result, cancelled ones included, and also slides the toolbar out.
        hideKeyboard();
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    protected void updateNewMessagesIndicator() {
        // The visibility check keeps the indicator hidden while the chat is collapsed. Example: a
        // count of 3 formats the plural string with 3; a count of 1 uses the single-message
        // string.
        if(isScrolledAway() && newMessageCount > 0 && recyclerView.getVisibility() == View.VISIBLE){
            newMessagesIndicator.setVisibility(View.VISIBLE);
            if(newMessageCount == 1)
                newMessagesIndicator.setText(getString(R.string.one_new_message_in_chat));
            else
                newMessagesIndicator.setText(String.format(getString(R.string.new_messages_in_chat),newMessageCount));
        } else
            newMessagesIndicator.setVisibility(View.GONE);
    }
    boolean isScrolledAway() {
        // When nothing is laid out this is -1, which makes the method return false.
        int position = layoutManager.findLastVisibleItemPosition();

        if (adapter == null) {
            return false;
        }
        // The last two rows count as the bottom. Example: with 20 items, last visible row 17 gives
        // 17 < 18, so the list is scrolled away; row 18 or 19 is not.
        return position >= 0 && position < adapter.getItemCount() - 2;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled adds a loading row to the adapter; disabled removes it. Nothing happens before
        // showPost has created the adapter.
        if(adapter != null){
            if(enabled)
                adapter.addLoadingItem();
            else
                adapter.removeLoadingItem();
        }
    }

    private void setupRecyclerView()
    {
        layoutManager = new ChatLinearLayoutManager(getActivity());
        // Stacking from the end keeps short content pinned to the bottom, as in a chat.
        layoutManager.setStackFromEnd(true);
        // Removed rows vanish at once instead of animating out.
        recyclerView.getItemAnimator().setRemoveDuration(0);
        gestureDetector = new GestureDetectorCompat(getContext(),
                new GestureTapListener(new ChatSendCallbackListener(this)));
        recyclerView.setOnTouchListener(new PlayerTouchListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ChatScrollListener(this));
    }


    /**
     * Reports confirmed single taps, so the first tap of a double tap does not fire it; returns
     * the superclass result, so the tap is not consumed.
     */
    static class GestureTapListener
            extends GestureDetector.SimpleOnGestureListener
    {
        public interface TapCallback {
            void onTap();
        }

        TapCallback listener;

        public GestureTapListener(TapCallback listener) {
            this.listener = listener;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            if (listener != null) {
                listener.onTap();
            }

            return super.onSingleTapConfirmed(e);
        }
    }


    void onScrolledUp() {
        // More history is requested only when the very first row is visible and the list is not
        // empty.
        if (layoutManager.findFirstVisibleItemPosition() == 0 && adapter.getItemCount() > 0) {
            presenter.loadMore();
        }
    }

    @Override
    public void onMessageUpdated(ChatMessage item)
    {
        showEditor(item);
    }

    @Override
    public void onMessageUpdateFailed()
    {
        if(isAdded() && getContext()!=null)
            DialogUtils.showDialog(getContext(), R.string.error_title_oops, R.string.error_delete, R.string.error_ok, null);
    }

    @Override
    public void onBlockFailed()
    {
        //NOOP
    }

    @Override
    public void onValidationFailed()
    {
        if(isAdded()&& getContext()!=null)
            DialogUtils.showDialog(getContext(), R.string.error_title_oops, R.string.report_post_fail, R.string.error_ok, null);
    }

    @Override
    public void onUserUnblocked(String title, String message)
    {
        if(isAdded() && getContext()!=null)
            DialogUtils.showUnblockResult(getContext(), message);
    }

    private void setupAdapter(LiveNode post)
    {
        // A fresh adapter hides its empty state until onStart shows it again.
        adapter = new ChatAdapter(getContext(), post, this);
        adapter.setEmptyStateVisible(false);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);

            // String.matches treats the current user id as a regular expression that must match
            // the host's whole username; the local live message is added only for non-hosts before
            // any pause.
            if (!ChatMessage.hostProfileOf(content).getUsername().matches(
                    CraveApplication.getCurrentUser().getUserId())
                && !paused) {
                adapter.addLocalMessage(ChatMessage.newLiveMessage(post.getChannelId(), content));
            }
        }
    }

    private void showPhotoAttachment(File image) {
        // A null file, such as a picker that returned nothing, is ignored.
        if (image == null) {
            return;
        }

        // A failed resize drops the attachment without showing or sending it.
        if (BitmapHandler.resizeToFile(image) == null) {
            return;
        }

        uploadAttachmentsLayout.setVisibility(View.VISIBLE);
        mediaUploadView = new AttachmentContainerView(getContext());
        mediaUploadView.setCloseButtonImage(R.drawable.chat_comment_cancel_media_selector);
        mediaUploadView.getMediaUploadContainer().setPhoto(image);
        // Only one attachment is shown at a time; mediaUploadView always points at the newest one,
        // which setEmpty relies on.
        uploadAttachmentsLayout.removeAllViews();
        uploadAttachmentsLayout.addView(mediaUploadView);
        attachRemoveListener(mediaUploadView);
        // The upload starts as soon as the preview is shown; submitPost later sends only the text.
        presenter.sendImage(image);
    }

    private void showGifAttachment(File gif) {
        if (gif == null) {
            return;
        }

        uploadAttachmentsLayout.setVisibility(View.VISIBLE);
        mediaUploadView = new AttachmentContainerView(getContext());
        mediaUploadView.setCloseButtonImage(R.drawable.chat_comment_cancel_media_selector);
        mediaUploadView.getMediaUploadContainer().setPhoto(gif);
        uploadAttachmentsLayout.removeAllViews();
        uploadAttachmentsLayout.addView(mediaUploadView);
        attachRemoveListener(mediaUploadView);
        presenter.sendMedia(gif);
    }

    private void showVideoAttachment(File video) {
        if (video == null) {
            return;
        }

        uploadAttachmentsLayout.setVisibility(View.VISIBLE);
        mediaUploadView = new AttachmentContainerView(getContext());
        mediaUploadView.setCloseButtonImage(R.drawable.chat_comment_cancel_media_selector);
        mediaUploadView.getMediaUploadContainer().setVideo(video);
        uploadAttachmentsLayout.removeAllViews();
        uploadAttachmentsLayout.addView(mediaUploadView);
        attachRemoveListener(mediaUploadView);
        presenter.sendVideo(video);
    }

    private void attachRemoveListener(AttachmentContainerView container) {
        // Clicking the preview hands that container to RemoveOverlayClickListener.
        container.setOnClickListener(new RemoveOverlayClickListener(this, container));
    }

    @Override
    public void setLoading(boolean isShow) {
        // Hides the attachment progress before the post button is decided.
        setEmpty(false);
        // While an attachment upload is shown as loading, the post button stays visible; otherwise
        // the media is reset and the button shows only if the presenter finds the typed text not
        // empty.
        if (isShow && uploadAttachmentsLayout.getVisibility() == View.VISIBLE) {
            setVisible(true);
        }
        else {
            presenter.resetMedia();
            setVisible(!presenter.isMessageEmpty(messageEditText.getText().toString()));
        }

    }

    @Override
    public void setVisible(boolean isVisible) {
        postButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void startChat() {
        // Reads the same ContentId argument that onCreate stored in contentId.
        String id = getArguments().getString("ContentId");
        presenter.startLiveContent(id);
    }

    public void pauseSession() {
        if (adapter != null) {
            // A minimum timestamp of zero lets onMagicMessage accept any message with a
            // non-negative timestamp.
            adapter.setMinTimestamp(0);
        }
        presenter.refreshChat();
    }

    private void submitPost()
    {
        // Attachments were already uploaded when picked, so only the text goes out here before the
        // field and preview are cleared.
        presenter.sendText(messageEditText.getText().toString());
        messageEditText.setText("");
        uploadAttachmentsLayout.removeAllViews();
        uploadAttachmentsLayout.setVisibility(View.GONE);
        postButton.setVisibility(View.GONE);
    }

    protected void onMagicMessage(ChatMessage message)
    {
        if (adapter != null) {
            // Magic messages older than the adapter's minimum timestamp, or any received by a
            // member, are dropped.
            if ((message.getTimestamp() >= adapter.getMinTimestamp()) && !CraveApplication.getCurrentUser().isMember()) {
                // The sound plays only when the adapter reports the message was actually added.
                if (adapter.addIncomingMessage(message)) {
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.magic);
                    mp.start();
                }
            }
        }
    }

    private void handleOtherMessage(ChatMessage message)
    {
        // Type 7 messages from the current user are skipped; matches again treats the current user
        // id as a regular expression.
        if (!CraveApplication.getCurrentUser().getUserId().matches(message.getUserId())) {
            adapter.addIncomingMessage(message);
        }
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        // The flag drives the progress indicator of the latest attachment preview.
        mediaUploadView.setProgressVisible(isEmpty);
    }

    public void showPostRetryDialog(String contentUrl, String message)
    {
        // onBlock calls this for users already on the blocklist, passing the user id as contentUrl
        // and the full name as message.
        DialogUtils.showUnblockConfirm(getContext(), message, new ConfirmDialogCallback(this, contentUrl, message));
    }

    public void showReportDialog(String contentId, String contentUrl)
    {
        // Members get the artist-block confirmation and others the block confirmation whose
        // positive button unmutes through setChatMute; contentUrl must be non-null for trim.
        if (CraveApplication.isCurrentUserMember()) {
            DialogUtils.showBlockArtistConfirm(getContext(), contentUrl.trim(), new RetryDialogCallback(this, contentId, contentUrl));
        } else {
            DialogUtils.showBlockConfirm(getContext(), contentUrl.trim(),
                    new PostFailDialogCallback(this, contentId, contentUrl));
        }
    }

    @Override
    public void onUserBlocked(String posterId, String contentUrl, boolean isMQTT)
    {
        if(isAdded() && getContext()!=null)
        {
            DialogUtils.showBlockResult(getContext(), contentUrl, isMQTT);
            // Non-members also lose the blocked sender's messages from the list; members keep
            // them.
            if (!CraveApplication.isCurrentUserMember()) {
                adapter.removeMessagesBySender(posterId);
            }
            if (listener != null) {
                listener.onPostError();
            }
        }
    }

    /**
     * Host callbacks; onUserClick passes a user id into onTextSubmitted.
     */
    public interface ChatListener {
        void onTextSubmitted(String text);
        void onRootClicked();
        void onCloseRequested();
        void onPostError();
    }

    @Override
    public void onUserClick(String userId) {
        hideKeyboard();
        // Set so that the pause and resume around whatever the listener opens keep the session and
        // chat state.
        awaitingResult = true;
        if (listener != null) {
            listener.onTextSubmitted(userId);
        }
    }

    @Override
    public void onMediaClick(String url) {
        hideKeyboard();
        // Opens ImageViewActivity for the url as a child screen.
        onTimeChanged(url);
    }

    @Override
    public void onVideoClick(String url, String snapshot) {
        hideKeyboard();
        openVideo(url, snapshot);
    }

    @Override
    public void onDelete(ChatMessage chatMessage) {
        if(isAdded() && getContext()!=null) {
            // The message is only deleted if the yes button is pressed, handled by
            // DeleteMessageCallback.
            DialogUtils
                    .createDialogBuilder(getContext())
                    .content(this.getContext().getString(R.string.menu_delete_content_message_chat))
                    .positiveText(R.string.menu_yes)
                    .negativeText(R.string.menu_no)
                    .callback(new DeleteMessageCallback(this, chatMessage))
                    .show();

        }
    }

    @Override
    public void onBlock(ChatMessage chatMessage) {
        String userId = chatMessage.getUserId();
        // Users already on the blocklist get the unblock flow; others get the block flow.
        if (UserBlocklist.getInstance().contains(userId)) {
            showPostRetryDialog(userId, chatMessage.getFullname());
        } else {
            showReportDialog(chatMessage.getUserId(), chatMessage.getFullname());
        }
    }

    @Override
    public void onReport(ChatMessage chatMessage) {
        String id = getArguments().getString("ContentId");
        // The report is keyed by the stream's content id and the message id.
        presenter.submitReport(id, chatMessage.getMessageId());
    }

    @Override
    public void onTextClicked() {

    }

    @Override
    public void onCameraClicked() {
        // Each picker is ignored while the presenter reports an upload in progress.
        if (!presenter.isUploading()) {
            runWithPermission(1, new FilePickerCallback(this));
        }
    }

    @Override
    public void onGalleryClicked() {
        if (!presenter.isUploading()) {
            runWithPermission(2, new ImagePickCallback(this));
        }
    }

    @Override
    public void onGifClicked() {
        if (!presenter.isUploading()) {
            Intent intent = mediaPicker.createGifSearchIntent();
            // A null intent does nothing and leaves awaitingResult unchanged.
            if (intent != null) {
                // Set before launching so the coming onPause does not end the session.
                awaitingResult = true;
                startActivityForResult(intent, REQUEST_GIF_PICK);
            }
        }
    }

    @Override
    public void onVideoClicked() {
        if (!presenter.isUploading()) {
            runWithPermission(3, new VideoCaptureCallback(this));
        }
    }

    @Override
    public void onSearchClicked() {
        if (!presenter.isUploading()) {
            Intent intent = mediaPicker.createImageSearchIntent();
            if (intent != null) {
                awaitingResult = true;
                // The result is handled by the image-search branch of onActivityResult.
                startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
            }
        }
    }

    private void onTimeChanged(String url) {
        awaitingResult = true;
        startActivity(ImageViewActivity.createIntent(getContext(), url));
    }

    private void closeChat() {
        if (listener != null) {
            listener.onCloseRequested();
        }
    }

    protected void toggleCollapse() {
        if(isCollapsed()){
            expandChat();
        } else {
            collapseChat();
        }
    }

    private void openVideo(String url, String snapshot) {
        // The flag is set before the intent is checked.
        awaitingResult = true;
        Intent intent = FullScreenPlayerActivity.newIntent(getActivity(),
                url, snapshot);
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void hideKeyboard() {
        // Returns early while detached, because both the activity and the input service need a
        // context.
        if (getContext() == null || !isAdded()) {
            return;
        }
        // Hiding the keyboard also slides the media toolbar out.
        hideToolbar();
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setAwaitingResult(boolean awaitingResult) {
        this.awaitingResult = awaitingResult;
    }

    protected boolean isCollapsed() {
        // Collapse state lives only in the button's drawable: collapseChat sets
        // minimize_open_chat_btn and expandChat replaces it, and ConstantState comparison detects
        // which is shown.
        return collapseButton.getDrawable().getConstantState()
                .equals(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.minimize_open_chat_btn)
                .getConstantState());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void hideToolbar() {
        if (toolbarShown) {
            toolbarShown = false;
            mediaToolbar.slideOut();
        }
    }

    protected void showToolbar() {
        if (!toolbarShown) {
            toolbarShown = true;
            mediaToolbar.slideIn();
            // Showing the toolbar always starts with the text button selected.
            mediaToolbar.selectTextButton();
        }
    }
    protected void collapseChat(){
        // Runs first so the keyboard and toolbar are gone before the list and input row are
        // hidden.
        hideKeyboard();
        collapseButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.minimize_open_chat_btn));
        recyclerView.setVisibility(View.GONE);
        postLayout.setVisibility(View.GONE);
        newMessagesIndicator.setVisibility(View.GONE);
        mediaToolbar.slideOut();
    }

    protected void expandChat(){
        collapseButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.minimize_close_chat_btn));
        recyclerView.setVisibility(View.VISIBLE);
        postLayout.setVisibility(View.VISIBLE);
        messageEditText.requestFocus();
        // The count is kept while collapsed, so the indicator reappears with it once the list is
        // visible again.
        updateNewMessagesIndicator();
    }

    protected void onKeyboardChanged(){
    }

    /**
     * Protected so subclasses can supply a different top margin for a closed keyboard.
     */
    protected int getClosedTopMargin(){
        return getResources().getDimensionPixelSize(R.dimen.chat_top_margin_keyboard_closed);
    }

    protected void updateTopMargin(boolean opening) {
        if(!isValid())
            return;
        // Only the top margin changes; the other three margins are carried over from the current
        // params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
        int bottom = params.bottomMargin;
        int left = params.leftMargin;
        int right = params.rightMargin;
        int top = opening ?
                getResources().getDimensionPixelSize(R.dimen.live_chat_top_margin_keyboard_open):
                getClosedTopMargin();
        params.setMargins(left,top,right,bottom);
        // Setting the params again is what makes the view lay out with the new margin.
        recyclerView.setLayoutParams(params);
    }
}
