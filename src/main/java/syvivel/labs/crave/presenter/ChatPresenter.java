/*
 * Binds a live chat room to a FeedView. It registers a LiveNode room with the application's
 * ChatManager and pages older comments by cursor. It also builds and sends text, image, GIF and
 * video posts, and turns moderation, like and vote actions into network requests. Room and message
 * events arrive through the MessageListener methods; new messages first go through a
 * ChatModerator, and the view gets them only when the moderator calls back onItemApproved. The
 * view is set to null by release, so calls into it are guarded. startLiveContent sets
 * liveContentId, which loadMore, sendText, like and the vote requests all read.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.chat.ChatManager;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.ChatModerator;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.VideoUtils;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.message.LiveNode;
import syvivel.labs.crave.message.MessageListener;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.BlockUserRequest;
import syvivel.labs.crave.network.requests.CommentsByTimestampRequest;
import syvivel.labs.crave.network.requests.DeleteContentRequest;
import syvivel.labs.crave.network.requests.DislikePostRequest;
import syvivel.labs.crave.network.requests.LikePostRequest;
import syvivel.labs.crave.network.requests.LiveContentCreateRequest;
import syvivel.labs.crave.network.requests.LiveContentUsersChanged;
import syvivel.labs.crave.network.requests.PollVote;
import syvivel.labs.crave.network.requests.QuizVote;
import syvivel.labs.crave.network.requests.ReportPostRequest;
import syvivel.labs.crave.network.requests.UnblockUserRequest;
import syvivel.labs.crave.network.task.CompositeTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.GifBundle;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.VideoBundle;
import syvivel.labs.crave.network.task.bundle.VideoFileBundle;
import syvivel.labs.crave.network.task.composite.ClipTask;
import syvivel.labs.crave.network.task.composite.ImageTask;
import syvivel.labs.crave.network.task.composite.VideoTask;
import syvivel.labs.crave.view.FeedView;

public class ChatPresenter extends BasePresenter implements MessageListener, ChatModerator.ModerationListener {
    /**
     * Package-private, like loadingMore and nextCursor, so ChatSendCallback in this package can
     * read and update it directly.
     */
    FeedView view;
    String attachmentPath;
    String pendingText;
    String replyTo;
    private ChatModerator notifier;
    private CompositeTask uploadTask;
    private boolean uploading;
    private Context context;
    /**
     * Keeps loadMore from starting a second page request while one is in flight; ChatSendCallback
     * clears it on success and on error.
     */
    boolean loadingMore;
    private String liveContentId;
    private ChatManager chatManager;
    private String thumbnailPath;
    /**
     * Paging cursor: null means no page has been loaded yet, and an empty string means the server
     * gave no further cursor, which makes loadMore do nothing.
     */
    String nextCursor;

    public ChatPresenter(Context context, FeedView view) {
        this.context = context;
        this.view = view;

        CraveApplication application = (CraveApplication) this.context.getApplicationContext();
        chatManager = application.getChatManager();

        notifier = new ChatModerator(this);
    }

    /**
     * Requests the page of comments after nextCursor. The first call after startLiveContent or
     * clearLoadedState sends a null cursor; once the cursor is "", later calls are skipped.
     */
    public void loadMore() {
        if (!loadingMore && !"".equals(nextCursor)) {
            loadingMore = true;

            if (view != null) {
                view.setEnabled(true);
            }

            RequestBuilder request = CommentsByTimestampRequest.create(liveContentId, nextCursor);

            sendRequest(request, new ChatSendCallback(this));
        }
    }

    /**
     * Resets paging and builds a LiveNode for this content under the chat manager's root
     * reference, with this presenter as its message listener. It then registers the node and marks
     * it active through onChatOpened.
     */
    public void startLiveContent(String liveContentId) {
        nextCursor = null;
        this.liveContentId = liveContentId;

        LiveNode chatRoom = new LiveNode(chatManager.getRootRef(), liveContentId, this);
        chatRoom.setLabel("ChatPresenter LiveContent");
        chatRoom.setStateListener(new ShareRequestListener(this));
        chatManager.registerRoom(chatRoom);
        onChatOpened(chatRoom, liveContentId);
    }

    /**
     * Detaches the current room and, when detach returns a count of zero or more, reports that
     * connection count to the server; a negative count sends nothing. It then asks the chat
     * manager to connect again, and does nothing before liveContentId is set.
     */
    public void refreshChat() {
        if (liveContentId != null) {
            LiveNode chatRoom = chatManager.getRoom(liveContentId);

            if (chatRoom != null) {
                int connectionCount = chatRoom.detach();

                if (connectionCount >= 0) {
                    sendRequest(LiveContentUsersChanged.create(liveContentId, connectionCount, false, false), new EmptyCallback(this));
                }
            }

            chatManager.connect(null);
        }
    }

    /**
     * Decodes the image, writes it as a PNG to a temp file in the app cache directory and returns
     * that file's path; any exception gives an empty string, not null.
     */
    private String createThumbnail(File photo) {
        String attachmentPath = "";

        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inSampleSize = 6;

            Bitmap photoImage = BitmapFactory.decodeFile(photo.getAbsolutePath());

            File thumbnail = File.createTempFile("image", "tmp.png", context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(thumbnail);

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            photoImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

            attachmentPath = thumbnail.getAbsolutePath();
        } catch (Exception ex) {
            // Ignored
        }

        return attachmentPath;
    }

    /**
     * Clears the uploading flag and hands the argument to the view's setLoading.
     */
    void setUploading(boolean canDelete) {
        uploading = false;

        if (view != null) {
            view.setLoading(canDelete);
        }
    }

    /**
     * While uploading is true, sendText sends nothing and isMessageEmpty returns false for empty
     * text.
     */
    private void startUploading() {
        uploading = true;
        if (view != null) {
            view.setEmpty(true);
        }

        if (view != null) {
            view.setVisible(false);
        }
    }

    /**
     * Clears earlier attachment state, resizes the photo and records its size and a cached
     * thumbnail. It then wraps the bundle in an ImageTask with a PhotoUploadListener, and keeps
     * the task in uploadTask so cancelUpload can reach it.
     */
    public void sendImage(File photo) {
        resetMedia();

        ImageBundle bundle = new ImageBundle();
        bundle.image = new PhotoBundle();

        File resized = BitmapHandler.resizeToFile(photo);

        // Index 0 of the returned array is the width and index 1 the height, as the assignments
        // below show.
        int[] size = Helpers.getImageSize(resized);

        bundle.image.file = resized;
        bundle.image.width = size[0];
        bundle.image.height = size[1];

        thumbnailPath = createThumbnail(resized);

        startUploading();

        ImageTask task = new ImageTask(bundle);
        uploadTask = task;
        task.setListener(new PhotoUploadListener(this, bundle));
    }

    /**
     * Same steps as sendImage for a GIF, with the file carried as a GifBundle inside a VideoBundle
     * and handed to a VideoTask.
     */
    public void sendMedia(File gif) {
        resetMedia();

        VideoBundle bundle = new VideoBundle();

        int[] dimens = Helpers.getImageSize(gif);
        bundle.file = new GifBundle();
        bundle.file.file = gif;
        bundle.file.width = dimens[0];
        bundle.file.height = dimens[1];

        thumbnailPath = createThumbnail(gif);

        startUploading();

        VideoTask task = new VideoTask(bundle);
        uploadTask = task;
        task.setListener(new GifUploadListener(this, bundle));
    }

    /**
     * For video, the size and duration come from the file, and the thumbnail is a separate image
     * made by VideoUtils. That thumbnail's path becomes thumbnailPath directly instead of going
     * through createThumbnail.
     */
    public void sendVideo(File video) {
        resetMedia();

        ClipBundle bundle = new ClipBundle();
        bundle.video = new VideoFileBundle();

        int[] dimens = Helpers.getVideoSize(video);
        int duration = (int) VideoUtils.getVideoDurationSeconds(context, video);

        bundle.video.file = video;
        bundle.video.width = dimens[0];
        bundle.video.height = dimens[1];
        bundle.video.duration = duration;

        bundle.thumbnail = new PhotoBundle();
        File thumb = VideoUtils.createThumbnail(context, video);
        int[] thumbSize = Helpers.getImageSize(thumb);
        bundle.thumbnail.file = thumb;
        bundle.thumbnail.width = thumbSize[0];
        bundle.thumbnail.height = thumbSize[1];

        thumbnailPath = thumb.getAbsolutePath();

        startUploading();

        ClipTask task = new ClipTask(bundle);
        uploadTask = task;
        task.setListener(new VideoUploadListener(this, bundle));
    }

    /**
     * Because && binds tighter than ||, this is true in two cases: not uploading, no attachment
     * and null or empty text; or no attachment and non-empty text that Helpers.isBlank accepts.
     * Example: uploading false, attachmentPath null, text "" gives true; uploading true with text
     * "" gives false.
     */
    public boolean isMessageEmpty(String text) {
        return !uploading && attachmentPath == null && TextUtils.isEmpty(text) || attachmentPath == null && !TextUtils.isEmpty(text) && Helpers.isBlank(text);
    }

    /**
     * The message is shown in the view before the server answers. SendResultCallback receives that
     * same message object.
     */
    public void sendText(String text) {
        if (!uploading && !isMessageEmpty(text)) {
            ChatMessage message = ChatMessage.newUserMessage(text, replyTo, attachmentPath, pendingText, thumbnailPath);

            if (view != null) {
                view.showDetail(message);
            }

            RequestBuilder request = LiveContentCreateRequest.create(liveContentId, text, replyTo, attachmentPath);

            sendRequest(request, new SendResultCallback(this, message));
        }
    }

    public void deleteMessage(ChatMessage message) {
        RequestBuilder request = DeleteContentRequest.create(liveContentId, message.getMessageId(), "");

        sendRequest(request, new SendStatusCallback(this, message));
    }

    public void submitReport(String reportReason, String comment) {
        RequestBuilder request = ReportPostRequest.create(reportReason, comment);

        sendRequest(request, new ValidationCallback(this));
    }

    /**
     * isMuted goes straight into BlockUserRequest, and the callback gets the member id and display
     * name.
     */
    public void setChatMute(String memberId, String displayName, boolean isMuted) {
        RequestBuilder request = BlockUserRequest.create(memberId, isMuted);

        sendRequest(request, new SaveAndNotifyCallback(this, memberId, displayName, isMuted));
    }

    public void like() {
        RequestBuilder request = LikePostRequest.create(liveContentId);

        sendRequest(request, new RefreshCallback(this));
    }

    public void unlike() {
        RequestBuilder request = DislikePostRequest.create(liveContentId);

        sendRequest(request, new ReloadCallback(this));
    }

    public void removeUser(String channelId, String displayName) {
        RequestBuilder request = UnblockUserRequest.create(channelId);

        sendRequest(request, new FollowCallback(this, channelId, displayName));
    }

    /**
     * A media type of exactly "poll" selects PollVote; any other type falls to QuizVote.
     * getMedia() and getType() must not return null, or this line throws.
     */
    public void submitVote(StreamEntity entity, int vote) {
        boolean isPoll = entity.getMedia().getType().equals("poll");

        RequestBuilder request = isPoll
                ? PollVote.create(entity.getEntityId(), vote)
                : QuizVote.create(entity.getEntityId(), vote);

        sendRequest(request, new EntityLoadCallback(this, entity));
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Clears the attachment, pending text, thumbnail, reply target and uploading flag; any upload
     * task already created is left as it is.
     */
    public void resetMedia() {
        attachmentPath = null;
        pendingText = null;
        thumbnailPath = null;
        replyTo = null;
        uploading = false;
    }

    /**
     * refreshChat must run before removeRoom because it finds the room by liveContentId through
     * getRoom. The view is dropped last, so later callbacks reach no view.
     */
    public void release() {
        if (chatManager != null) {
            refreshChat();
            chatManager.removeRoom(liveContentId);
        }

        cancelUpload();
        view = null;
    }

    public void cancelUpload() {
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    /**
     * Marks the room active in the chat manager by content id.
     */
    public void onChatOpened(LiveNode chatRoom, String liveUgc) {
        chatManager.setRoomActive(liveUgc, true);
    }

    /**
     * The next loadMore sends a null cursor again.
     */
    public void clearLoadedState() {
        nextCursor = null;
    }

    @Override
    public void onRoomAdded(LiveNode chatRoom) {
        if (view != null) {
            view.showPost(chatRoom);
        }
    }

    @Override
    public void onRoomRemoved(LiveNode chatRoom) {
        if (view != null) {
            view.removePost(chatRoom);
        }
    }

    /**
     * New messages go to the moderator first; the view receives them only through onItemApproved.
     */
    @Override
    public void onMessageAdded(LiveNode chatRoom, ChatMessage message) {
        notifier.addItem(message);
    }

    /**
     * A null message is ignored. Recommended is checked first, so a message that is both
     * recommended and deleted is only shown. A deleted message is dropped from the moderator and
     * passed to showEditor; any other update is ignored.
     */
    @Override
    public void onMessageUpdated(LiveNode chatRoom, ChatMessage message) {
        if (message != null) {
            if (message.isRecommended()) {
                notifier.showItem(message.getMessageId());
            } else if (message.isDeleted()) {
                notifier.removeItem(message.getMessageId());

                if (view != null) {
                    view.showEditor(message);
                }
            }
        }
    }

    @Override
    public void onMessageRemoved(LiveNode chatRoom, ChatMessage message) {
        if (view != null) {
            view.showEditor(message);
        }
    }

    @Override
    public void onRoomChildAdded(LiveNode chatRoom, String id) {
        if (view != null) {
            view.showPostTitled(chatRoom, id);
        }
    }

    @Override
    public void onRoomChildRemoved(LiveNode chatRoom, String id) {
        if (view != null) {
            view.removePostTitled(chatRoom, id);
        }
    }

    @Override
    public void onStatusChanged(int statusMessageType) {
        if (view != null) {
            view.removeItem(statusMessageType);
        }
    }

    @Override
    public void onCountChanged(int userCount) {

    }

    /**
     * Stores the mode for this content in PostBatch, then passes it to the view.
     */
    @Override
    public void onModeChanged(int chatMode) {
        PostBatch.updateReplies(liveContentId, chatMode);

        if (view != null) {
            view.updateCount(chatMode);
        }
    }

    /**
     * Stores the value for this content in PostBatch only; the view is not told.
     */
    @Override
    public void onSelectionChanged(int selectionMode) {
        PostBatch.updateLikes(liveContentId, selectionMode);
    }

    @Override
    public void onItemApproved(ChatMessage chatMessage) {
        if (view != null) {
            view.addItem(chatMessage);
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (view != null) {
            view.setRefreshing(connected);
        }
    }

    @Override
    public void onIdsChanged(int[] itemIds) {
        if (view != null) {
            view.showImageSize(itemIds);
        }
    }

}
